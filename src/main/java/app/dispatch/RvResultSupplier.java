/*
 * Supplier that, when invoked, returns the result of rv.b or rv.a applied to a captured rv
 * instance, selector 0 choosing rv.b and any other value rv.a.
 */
package app.dispatch;

import com.inmobi.media.rv;

import functions.Supplier;

public final class RvResultSupplier
        implements Supplier /* targets: rv.b, rv.a */ {

    /** The captured target object. */
    public final rv target;

    /** Sub-case selector. */
    public final int selector;

    public RvResultSupplier(rv target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return rv.b(target);
            default:
                return rv.a(target);
        }
    }
}
