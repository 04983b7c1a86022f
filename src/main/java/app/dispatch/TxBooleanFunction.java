/*
 * Transform that unboxes its input to a boolean and passes it, with a captured tx instance, to
 * tx.a or tx.b as chosen by the selector.
 */
package app.dispatch;

import com.inmobi.media.tx;

import functions.Transform;

public final class TxBooleanFunction
        implements Transform /* targets: tx.a, tx.b */ {

    /** The captured target object. */
    public final tx target;

    /** Sub-case selector. */
    public final int selector;

    public TxBooleanFunction(tx target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        // Unboxing happens before the switch, so a null input throws NullPointerException and a
        // non-Boolean throws ClassCastException whichever branch runs.
        boolean unboxed0 = (Boolean) input;
        switch (selector) {
            case 0:
                return tx.a(target, unboxed0);
            default:
                return tx.b(target, unboxed0);
        }
    }
}
