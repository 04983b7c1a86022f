/*
 * Wraps one of five static calls on the ad view class as a Runnable, so one class can queue any of
 * them. The byte given at construction picks the call that run makes, and every value outside 0 to
 * 3 falls through to the last one.
 */
package unnamed;

public final class AdViewRunnable implements Runnable {
    public final com.applovin.impl.adview.a adView;
    public final byte kind;

    public AdViewRunnable(com.applovin.impl.adview.a adView, byte b) {
        this.kind = b;
        this.adView = adView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        com.applovin.impl.adview.a adView = this.adView;
        switch (this.kind) {
            case 0:
                com.applovin.impl.adview.a.M(adView);
                return;
            case 1:
                com.applovin.impl.adview.a.Q(adView);
                return;
            case 2:
                com.applovin.impl.adview.a.H(adView);
                return;
            case 3:
                com.applovin.impl.adview.a.I(adView);
                return;
            default:
                com.applovin.impl.adview.a.J(adView);
                return;
        }
    }
}
