/*
 * Supplier that evaluates one of nineteen static s90 methods on a captured s90 instance and
 * returns whatever that method yields. The selector is fixed at construction, so each instance is
 * bound to a single method, and every invoke calls it again rather than reusing an earlier result.
 */
package app.dispatch;

import com.inmobi.media.s90;

import functions.Supplier;

public final class S90Supplier
        implements Supplier /* targets: s90.a, s90.b, s90.l ... */ {

    /** The captured target object. */
    public final s90 target;

    /** Sub-case selector. */
    public final int selector;

    public S90Supplier(s90 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The mapping does not follow letter order: 0 and 1 go to a and b, 2 to 9 go to l through
        // s, 10 to 17 go to c through j, and any other value, such as 18 or -1, goes to k.
        switch (selector) {
            case 0:
                return s90.a(target);
            case 1:
                return s90.b(target);
            case 2:
                return s90.l(target);
            case 3:
                return s90.m(target);
            case 4:
                return s90.n(target);
            case 5:
                return s90.o(target);
            case 6:
                return s90.p(target);
            case 7:
                return s90.q(target);
            case 8:
                return s90.r(target);
            case 9:
                return s90.s(target);
            case 10:
                return s90.c(target);
            case 11:
                return s90.d(target);
            case 12:
                return s90.e(target);
            case 13:
                return s90.f(target);
            case 14:
                return s90.g(target);
            case 15:
                return s90.h(target);
            case 16:
                return s90.i(target);
            case 17:
                return s90.j(target);
            default:
                return s90.k(target);
        }
    }
}
