/*
 * When an earlier animation on the main activity ends, this starts a fade-in of the activity's
 * image view. Alpha goes from 0 to 1 over 700 ms after a 100 ms delay and slows near the end. A
 * FadeInCompleteListener is attached to the fade-in.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import de.seltelin.imagesize.MainActivity;

public final class FadeInAnimationListener implements Animation.AnimationListener {
    public final MainActivity activity;

    public FadeInAnimationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setStartOffset(100L);
        alphaAnimation.setDuration(700L);
        alphaAnimation.setAnimationListener(new FadeInCompleteListener());
        this.activity.imageView.startAnimation(alphaAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
