package unnamed;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;

import de.seltelin.imagesize.AboutActivity;

/**
 * Loads the about screen's AppLovin MAX banner: kind 0 at the end of onCreate, kind 1 for each
 * retry. While the SDK is not initialised or the banner view does not exist yet, it tries again
 * after two seconds through DispatchRunnable kind 0.
 */
public final class AboutRunnable implements Runnable {
    public final AboutActivity activity;
    public final byte kind;

    public AboutRunnable(AboutActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (ImageHelper.isAdsRemoved()) return;
        MaxAdView maxAdView = activity.maxAdView;
        if (AppLovinSdk.getInstance(activity).isInitialized() && maxAdView != null) {
            maxAdView.loadAd();
            return;
        }
        activity.handler.postDelayed(new DispatchRunnable(this, (byte) 0), 2000L);
    }
}
