/*
 * Runnable that hands its captured no instance to no.a, no.c or no.b when run, chosen by the
 * selector fixed at construction.
 */
package app.dispatch;

import com.inmobi.media.no;

public final class NoRunnable
        implements Runnable /* targets: no.a, no.c, no.b */ {

    /** The captured target object. */
    public final no target;

    /** Sub-case selector. */
    public final int selector;

    public NoRunnable(no target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        // 0 runs no.a, 1 runs no.c, and any other value runs no.b.
        switch (selector) {
            case 0:
                no.a(target);
                return;
            case 1:
                no.c(target);
                return;
            default:
                no.b(target);
                return;
        }
    }
}
