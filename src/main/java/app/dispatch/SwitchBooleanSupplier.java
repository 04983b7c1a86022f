/*
 * Supplier that computes a boolean for a captured au instance through one of four static methods
 * in different classes and returns it boxed as a Boolean, since invoke returns Object.
 */
package app.dispatch;

import com.inmobi.media.au;
import com.inmobi.media.me;
import com.inmobi.media.mt;
import com.inmobi.media.n90;
import com.inmobi.media.u8_2;

import functions.Supplier;

public final class SwitchBooleanSupplier
        implements Supplier /* targets: me.a, mt.a, n90.a, u8_2.a */ {

    /** The captured target object. */
    public final au target;

    /** Sub-case selector. */
    public final int selector;

    public SwitchBooleanSupplier(au target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        boolean result;
        // 0 asks me.a, 1 mt.a, 2 n90.a, and any other value u8_2.a.
        switch (selector) {
            case 0:
                result = me.a(target);
                break;
            case 1:
                result = mt.a(target);
                break;
            case 2:
                result = n90.a(target);
                break;
            default:
                result = u8_2.a(target);
                break;
        }
        return result;
    }
}
