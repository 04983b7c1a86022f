/*
 * Defers one call to com.inmobi.media.ot with the stored handler and AdMetaInfo. Action 0 selects
 * ot.a, and any other byte value selects ot.b, so 0 is the only value the switch tells apart.
 */
package unnamed;

import com.inmobi.ads.AdMetaInfo;

public final class AdEventRunnable implements Runnable {
    public final byte action;
    public final com.inmobi.media.ot handler;
    public final AdMetaInfo info;
        public AdEventRunnable(com.inmobi.media.ot handler, AdMetaInfo info, byte action) {
            this.action = action;
            this.handler = handler;
            this.info = info;
        }

        @Override
        public final void run() {
            byte action = this.action;
            AdMetaInfo metaInfo = this.info;
            com.inmobi.media.ot handler = this.handler;
            switch (action) {
                case 0:
                    com.inmobi.media.ot.a(handler, metaInfo);
                    break;
                default:
                    com.inmobi.media.ot.b(handler, metaInfo);
            }
        }
}
