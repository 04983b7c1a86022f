/*
 * Transform whose captured source is typed only as Object. Selector 0 treats it as a wy and the
 * input as a Throwable for wy.a, while any other selector treats it as a Set and the input as an
 * ib for v50.a; a mismatch throws ClassCastException.
 */
package app.dispatch;

import com.inmobi.media.ib;
import com.inmobi.media.v50;
import com.inmobi.media.wy;

import java.util.Set;

import functions.Transform;

public final class PairFunctionDispatcher
        implements Transform /* targets: wy.a, v50.a */ {

    /** The captured target object. */
    public final Object source;

    /** Sub-case selector. */
    public final int selector;

    public PairFunctionDispatcher(Object source, int selector) {
        this.selector = selector;
        this.source = source;
    }

    @Override
    public final Object invoke(Object input) {
        switch (selector) {
            case 0:
                return wy.a((wy) source, (Throwable) input);
            default:
                return v50.a((Set) source, (ib) input);
        }
    }
}
