/*
 * Runnable holding a w6_2 instance and an AdMetaInfo that, when run, passes both to w6_2.b for
 * selector 0 or to w6_2.a for any other selector; nothing is kept between runs, so each run
 * repeats the call.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.w6_2;

public final class W6MetaRunnable
        implements Runnable /* targets: w6_2.b, w6_2.a */ {

    /** The captured target object. */
    public final w6_2 target;

    /** Sub-case selector. */
    public final int selector;

    /** First extra captured value. */
    public final AdMetaInfo info;

    public W6MetaRunnable(w6_2 target, AdMetaInfo info, int selector) {
        this.selector = selector;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                w6_2.b(target, info);
                return;
            default:
                w6_2.a(target, info);
                return;
        }
    }
}
