/*
 * Applies each animation frame's value to one of two targets, chosen by the type byte. Type 0
 * turns a float fraction into an alpha of 0 to 255, sets it on two members of a FastScroller and
 * invalidates a third. Other types pass the integer value straight to the activity's background
 * image alpha.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final byte type;
    public final Object target;

    public AnimatorUpdateHandler(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte b = this.type;
        Object obj = this.target;
        switch (b) {
            case 0:
                FastScroller scroller = (FastScroller) obj;
                // The cast truncates toward zero, so an animated value of 0.5f gives (int) 127.5 =
                // 127, and 1.0f gives 255.
                int floatValue = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                scroller.c.setAlpha(floatValue);
                scroller.d.setAlpha(floatValue);
                scroller.s.invalidate();
                return;
            default:
                ((UiActionTask) obj).activity.backgroundImageView.setImageAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
        }
    }
}
