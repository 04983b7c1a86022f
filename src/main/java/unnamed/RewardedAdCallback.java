/*
 * Adapts the rewarded-ad load callback to a listener object. A failed load converts the error with
 * a static helper on the listener class before passing it on, and a successful load passes the ad
 * with the stored ad unit id.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.internal.ads.zzeez;

import java.util.Objects;

public final class RewardedAdCallback extends RewardedAdLoadCallback {
    public final String adUnitId;
    public final zzeez listener;

    public RewardedAdCallback(zzeez listener, String adUnitId) {
        this.adUnitId = adUnitId;
        // A null listener fails here at construction rather than later inside a callback.
        Objects.requireNonNull(listener);
        this.listener = listener;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.listener.s5(zzeez.v5(loadAdError));
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(RewardedAd rewardedAd) {
        this.listener.r5(rewardedAd, this.adUnitId);
    }
}
