/*
 * Supplier that returns the result of one of fifteen static vh0 methods applied to a captured vh0
 * instance, the method fixed by the selector given at construction.
 */
package app.dispatch;

import com.inmobi.media.vh0;

import functions.Supplier;

public final class VhSupplier
        implements Supplier /* targets: vh0.e, vh0.b, vh0.j ... */ {

    /** The captured target object. */
    public final vh0 target;

    /** Sub-case selector. */
    public final int selector;

    public VhSupplier(vh0 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The order is not alphabetical: 0 to 13 map to e, b, j, n, c, k, o, l, m, i, a, f, d and
        // g, and any other value, such as 14 or -1, maps to h.
        switch (selector) {
            case 0:
                return vh0.e(target);
            case 1:
                return vh0.b(target);
            case 2:
                return vh0.j(target);
            case 3:
                return vh0.n(target);
            case 4:
                return vh0.c(target);
            case 5:
                return vh0.k(target);
            case 6:
                return vh0.o(target);
            case 7:
                return vh0.l(target);
            case 8:
                return vh0.m(target);
            case 9:
                return vh0.i(target);
            case 10:
                return vh0.a(target);
            case 11:
                return vh0.f(target);
            case 12:
                return vh0.d(target);
            case 13:
                return vh0.g(target);
            default:
                return vh0.h(target);
        }
    }
}
