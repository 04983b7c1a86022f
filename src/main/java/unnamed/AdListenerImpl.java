package unnamed;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import de.seltelin.imagesize.MainActivity;

/**
 * Events of the main screen's AdMob banner (kind 1). A loaded banner shows unless ads were removed
 * meanwhile; a banner that fails to load hands over to the AppLovin MAX banner (UiActionTask 17).
 */
public final class AdListenerImpl extends AdListener {
    public final MainActivity activity;
    public final byte kind;

    public AdListenerImpl(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAdLoaded() {
        if (ImageHelper.isAdsRemoved()) {
            activity.hideAds();
        } else if (activity.adView != null) {
            activity.adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("Info:", "AdMob: onAdFailedToLoad: " + error.getMessage());
        activity.runOnUiThread(new UiActionTask(activity, (byte) 17));
    }
}
