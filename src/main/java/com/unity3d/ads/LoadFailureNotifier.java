/*
 * Passes the listener and error to one ad type's static d handler when run: kind 0 interstitial, 1
 * rewarded, any other value rewarded offers. It holds only its three final fields, so each run
 * repeats the same call.
 */
package com.unity3d.ads;

public final class LoadFailureNotifier implements Runnable {
    public final int kind;
    public final LoadListener loadListener;
    public final Throwable error;

    public LoadFailureNotifier(LoadListener loadListener, Throwable error, int kind) {
        this.kind = kind;
        this.loadListener = loadListener;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                InterstitialAd$Companion$load$1.d(this.loadListener, this.error);
                return;
            case 1:
                RewardedAd$Companion$load$1.d(this.loadListener, this.error);
                return;
            default:
                RewardedOffersAd$Companion$load$1.d(this.loadListener, this.error);
                return;
        }
    }
}
