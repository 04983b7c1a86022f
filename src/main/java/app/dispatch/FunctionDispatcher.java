/*
 * Transform that binds an r3_2 instance and routes each input, together with it, to one of three
 * static methods chosen by the selector fixed at construction, returning that method's result
 * unchanged.
 */
package app.dispatch;

import com.inmobi.media.n3_2;
import com.inmobi.media.p3_2;
import com.inmobi.media.r3_2;
import com.inmobi.media.ze;

import functions.Transform;

public final class FunctionDispatcher
        implements Transform /* targets: n3_2.a, p3_2.a, r3_2.a */ {

    /** The captured target object. */
    public final r3_2 target;

    /** Sub-case selector. */
    public final int selector;

    public FunctionDispatcher(r3_2 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        // Cases 0 and 1 expect a c1_2 input and the default expects a ze; an input of the wrong
        // type throws ClassCastException at the cast.
        switch (selector) {
            case 0:
                return n3_2.a(target, (com.inmobi.media.c1_2) input);
            case 1:
                return p3_2.a(target, (com.inmobi.media.c1_2) input);
            default:
                return r3_2.a(target, (ze) input);
        }
    }
}
