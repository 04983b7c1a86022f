package unnamed;

import android.view.View;

import de.seltelin.imagesize.MainActivity;

/**
 * Brings the screen in line with the purchase state: kind 1 first shows or hides the busy overlay
 * (setProgressVisible); then ads are hidden when removed, else the banner area is shown and the
 * banner set up and loaded. While the activity is stopped the work waits for onResume
 * (pendingResume).
 */
public final class ResetTask implements Runnable {
    public final MainActivity activity;
    public final boolean visible;
    public final byte kind;

    public ResetTask(MainActivity activity, boolean visible, byte kind) {
        this.activity = activity;
        this.visible = visible;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        if (kind == 1) {
            activity.runOnUiThread(new UiActionTask(activity, visible ? (byte) 10 : (byte) 11));
        }
        if (activity.isStopped) {
            activity.pendingResume = true;
            return;
        }
        if (ImageHelper.isAdsRemoved()) {
            activity.hideAds();
            return;
        }
        activity.bannerContainer.setVisibility(View.VISIBLE);
        activity.setupBannerAd();
        activity.runOnUiThread(new UiActionTask(activity, (byte) 17));
    }
}
