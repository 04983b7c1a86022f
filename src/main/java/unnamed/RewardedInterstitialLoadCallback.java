/*
 * Relays a rewarded-interstitial load result to target. Failures go to s5 after conversion by
 * zzeez.v5, and a loaded ad goes to r5 with the ad unit id stored at construction.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.zzeez;

import java.util.Objects;

public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final String adUnitId;
    public final zzeez target;

    public RewardedInterstitialLoadCallback(zzeez target, String adUnitId) {
        this.adUnitId = adUnitId;
        // Rejects a null target at construction, so the callbacks never meet one later.
        Objects.requireNonNull(target);
        this.target = target;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.target.s5(zzeez.v5(loadAdError));
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd ad) {
        this.target.r5(ad, this.adUnitId);
    }
}
