/*
 * Two deferred UI jobs for AppWindowDelegate, picked by mode: flushing queued panel invalidations,
 * or showing the action popup with an optional fade-in. It reads and resets fields the owner
 * prepares beforehand, such as the feature mask and the popup views.
 */
package unnamed;

import android.view.View;

public final class VisibilityRunnable implements Runnable {
    public final byte mode;
    public final AppWindowDelegate owner;

    public VisibilityRunnable(AppWindowDelegate owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Bit 1 of the mask maps to panel 0 and bit 4096 to panel 108; both can run in one
                // pass.
                if ((owner.invalidatedFeatures & 1) != 0) {
                    owner.invalidatePanel(0);
                }
                if ((owner.invalidatedFeatures & 4096) != 0) {
                    owner.invalidatePanel(108);
                }
                // Clearing the flag and mask after the flush lets the owner queue and post a new
                // batch.
                owner.invalidatePosted = false;
                owner.invalidatedFeatures = 0;
                break;
            default:
                owner.actionPopup.showAtLocation(owner.actionView, 55, 0, 0);

                // Any fade still running is cancelled first, so only one animation drives the
                // view's alpha.
                ViewAnimation runningAnimation = owner.fadeAnimation;
                if (runningAnimation != null) {
                    runningAnimation.cancel();
                }
                View decorView = owner.decorView;
                // Fades in from alpha 0 only when the decor is installed and laid out; otherwise
                // the view becomes fully opaque and VISIBLE (0) at once.
                if (owner.decorInstalled && decorView != null && decorView.isLaidOut()) {

                    owner.actionView.setAlpha(0.0f);

                    // Animate alpha change
                    ViewAnimation fadeIn = ViewAnimations.animate(owner.actionView);
                    fadeIn.alpha(1.0f);
                    owner.fadeAnimation = fadeIn;
                    fadeIn.setListener(new FadeListener(this, (byte) 0));
                } else {
                    owner.actionView.setAlpha(1.0f);
                    owner.actionView.setVisibility(0);
                }

                break;
        }
    }
}
