package unnamed;

import android.view.animation.Animation;

/**
 * End of the image's fade-in after a background colour change; nothing follows it.
 */
public final class FadeInCompleteListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
