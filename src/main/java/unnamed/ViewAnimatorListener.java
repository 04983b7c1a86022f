/*
 * Reacts to animation events for one of two view groups, and the constructor byte tells them
 * apart. With kind 0 the view is an action bar overlay layout, and cancel and end both clear two
 * of its fields in the same way. With any other kind the view is an ads overlay view, and cancel
 * and end enable both it and its inner view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.gms.ads.internal.overlay.zzu;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final ViewGroup view;
    public final byte kind;

    public ViewAnimatorListener(ViewGroup viewGroup, byte b) {
        this.kind = b;
        this.view = viewGroup;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        ViewGroup viewGroup = this.view;
        // Cancel and end share the same reset, so the view is left in the same state whether or
        // not the animation ran to completion.
        switch (this.kind) {
            case 0:
                // This cast requires an ActionBarOverlayLayout for kind 0, or it throws.
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) viewGroup;
                actionBarOverlayLayout.z = null;
                actionBarOverlayLayout.j = false;
                return;
            default:
                // Re-enabling both views undoes what onAnimationStart does for kind 1, whichever
                // way the animation finishes.
                zzu overlay = (zzu) viewGroup;
                overlay.setEnabled(true);
                overlay.a.setEnabled(true);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ViewGroup viewGroup = this.view;
        switch (this.kind) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) viewGroup;
                actionBarOverlayLayout.z = null;
                actionBarOverlayLayout.j = false;
                return;
            default:
                zzu overlay = (zzu) viewGroup;
                overlay.setEnabled(true);
                overlay.a.setEnabled(true);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // Only kind 1 acts on start, and kind 0 and every other value defer to the adapter. Kinds
        // 2 and above therefore skip the disable but are still re-enabled on cancel or end.
        switch (this.kind) {
            case 1:
                zzu overlay = (zzu) this.view;
                overlay.setEnabled(false);
                overlay.a.setEnabled(false);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
