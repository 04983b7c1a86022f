/*
 * Runnable that applies one of five static p6_2 methods to a captured p6_2 instance when run, so
 * one class serves several deferred actions on the same object.
 */
package app.dispatch;

import com.inmobi.media.p6_2;

public final class P6Runnable
        implements Runnable /* targets: p6_2.c, p6_2.a, p6_2.d ... */ {

    /** The captured target object. */
    public final p6_2 target;

    /** Sub-case selector. */
    public final int selector;

    public P6Runnable(p6_2 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        // Selectors 0 to 3 map to c, a, d and f; any other value, including 4 or a negative, runs
        // p6_2.b.
        switch (selector) {
            case 0:
                p6_2.c(target);
                return;
            case 1:
                p6_2.a(target);
                return;
            case 2:
                p6_2.d(target);
                return;
            case 3:
                p6_2.f(target);
                return;
            default:
                p6_2.b(target);
                return;
        }
    }
}
