/*
 * Runnable that holds a no instance and an AdMetaInfo and, when run, hands both to no.a or no.b
 * according to the selector captured at construction.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.no;

public final class NoMetaRunnable
        implements Runnable /* targets: no.a, no.b */ {

    /** The captured target object. */
    public final no target;

    /** Sub-case selector. */
    public final int selector;

    /** First extra captured value. */
    public final AdMetaInfo info;

    public NoMetaRunnable(no target, AdMetaInfo info, int selector) {
        this.selector = selector;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        // Selector 0 calls no.a; every other value calls no.b.
        switch (selector) {
            case 0:
                no.a(target, info);
                return;
            default:
                no.b(target, info);
                return;
        }
    }
}
