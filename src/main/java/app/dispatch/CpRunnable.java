/*
 * Runnable that, when run, passes its captured cp instance to one of cp.b, cp.c or cp.a, chosen by
 * the selector set at construction.
 */
package app.dispatch;

import com.inmobi.media.cp;

public final class CpRunnable
        implements Runnable /* targets: cp.b, cp.c, cp.a */ {

    /** The captured target object. */
    public final cp target;

    /** Sub-case selector. */
    public final int selector;

    public CpRunnable(cp target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        // Selector 0 runs cp.b, 1 runs cp.c, and any other value, such as 2 or -1, runs cp.a.
        switch (selector) {
            case 0:
                cp.b(target);
                return;
            case 1:
                cp.c(target);
                return;
            default:
                cp.a(target);
                return;
        }
    }
}
