/*
 * Takes the result of an AdMob interstitial load and stores it on the activity, where a null
 * adInstance means no ad is held.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import de.seltelin.imagesize.MainActivity;

/**
 * Keeps the loaded AdMob interstitial in adInstance; a failed load clears it.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        activity.adInstance = ad;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Clearing on failure keeps an earlier ad from staying in adInstance after a later load
        // fails.
        activity.adInstance = null;
    }
}
