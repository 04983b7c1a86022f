package unnamed;

import android.view.View;

import de.seltelin.imagesize.AboutActivity;
import de.seltelin.imagesize.MainActivity;
import de.seltelin.imagesize.SettingsActivity;

/**
 * Size changes of a screen's layout. MainActivity: kind 0 (the canvas) lays the frame out again
 * keeping the image's transform, kind 1 (the root) resizes the banner. SettingsActivity (kind 1)
 * and AboutActivity (kind 0) build their AdMob banner again for the new width. The work is posted, so it
 * runs after the layout pass that reported the change.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener, Runnable {
    public final Object owner;
    public final byte kind;

    public LayoutChangeListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
            return;
        }
        view.post(this);
    }

    @Override
    public final void run() {
        if (owner instanceof MainActivity) {
            MainActivity activity = (MainActivity) owner;
            if (kind == 0) {
                activity.updateLayout(true);
            } else {
                activity.updateBannerSize();
            }
        } else if (owner instanceof SettingsActivity) {
            ((SettingsActivity) owner).reloadAdView();
        } else if (owner instanceof AboutActivity) {
            ((AboutActivity) owner).loadAdBanner();
        }
    }
}
