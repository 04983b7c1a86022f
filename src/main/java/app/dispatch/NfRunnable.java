/*
 * Runnable that passes its captured nf0 instance to nf0.c, nf0.a or nf0.b when run, the choice
 * fixed by the selector given at construction.
 */
package app.dispatch;

import com.inmobi.media.nf0;

public final class NfRunnable
        implements Runnable /* targets: nf0.c, nf0.a, nf0.b */ {

    /** The captured target object. */
    public final nf0 target;

    /** Sub-case selector. */
    public final int selector;

    public NfRunnable(nf0 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        // 0 runs nf0.c, 1 runs nf0.a, and any other value runs nf0.b.
        switch (selector) {
            case 0:
                nf0.c(target);
                return;
            case 1:
                nf0.a(target);
                return;
            default:
                nf0.b(target);
                return;
        }
    }
}
