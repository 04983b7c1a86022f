package editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Animator listener that restores the view state and runs an end action unless the animation was canceled.
 */
public final class ViewRevealListener extends AnimatorListenerAdapter {

    public final View view;
    public final Runnable endAction;
    public boolean canceled;

    public ViewRevealListener(View view, Runnable endAction) {
        this.view = view;
        this.endAction = endAction;
    }

    /**
     * Only records the cancel. onAnimationEnd still runs after a cancel, so the view is always
     * restored and only the end action is skipped.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Detach this listener
        view.animate().setListener(null);

        // Restored to fully opaque whether the animation finished or was canceled.
        view.setAlpha(1f);

        // Enable touch after animation
        view.setClickable(true);

        // Run the end action unless canceled
        if (!canceled) {
            endAction.run();
        }
    }
}
