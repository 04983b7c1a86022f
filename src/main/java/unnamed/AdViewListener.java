package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import de.seltelin.imagesize.SettingsActivity;

/**
 * Events of the settings screen's AdMob banner (kind 2). A loaded banner is hidden again when ads
 * were removed meanwhile; a banner that fails to load hands over to the AppLovin MAX banner, whose
 * load loop is TaskRunner kind 25.
 */
public final class AdViewListener extends AdListener {
    public final SettingsActivity activity;
    public final byte kind;

    public AdViewListener(SettingsActivity activity, byte kind) {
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
        activity.runOnUiThread(new TaskRunner(activity, (byte) 25));
    }
}
