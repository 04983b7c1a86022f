/*
 * Click listener for a vignette view that runs one of two vignette actions through
 * ViewUtils.runClickAction. In mode 0, a seek bar progress of exactly 50 runs action 0, and any
 * other progress disables the owner's action button, if present, before running action 1. Every
 * other mode always runs action 0.
 */
package unnamed;

import android.view.View;

public final class ClickHandler implements View.OnClickListener
{
    public final byte mode;
    public final VignetteView owner;
    
    public ClickHandler(final VignetteView owner, final byte mode) {
        this.mode = mode;
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            default: {
                ViewUtils.runClickAction(view, new VignetteAction(this.owner, (byte)0));
                return;
            }
            case 0: {
                if (this.owner.seekBar.getProgress() == 50) {
                    ViewUtils.runClickAction(view, new VignetteAction(this.owner, (byte)0));
                }
                else {
                    final VignetteView owner = this.owner;
                    final View actionButton = owner.actionButton;
                    // The owner may have no action button, so the null check lets action 1 run
                    // either way.
                    if (actionButton != null) {
                        actionButton.setEnabled(false);
                    }
                    ViewUtils.runClickAction(view, new VignetteAction(owner, (byte)1));
                }
                return;
            }
        }
    }
}
