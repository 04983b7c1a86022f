package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import de.seltelin.imagesize.AboutActivity;

/**
 * Events of the about screen's AdMob banner (kind 0). A loaded banner is hidden again when ads were
 * removed meanwhile; a failure is logged (the AppLovin MAX banner is loaded by AboutRunnable).
 */
public final class BannerAdListener extends AdListener {
    public final AboutActivity activity;
    public final byte kind;

    public BannerAdListener(AboutActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAdLoaded() {
        if (ImageHelper.isAdsRemoved()) activity.hideAds();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("Info:", "AdMob: onAdFailedToLoad: " + error.getMessage());
    }
}
