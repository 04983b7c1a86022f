/*
 * Handles clicks on the crop screen's buttons. Each click fades the clicked view out with
 * BitmapUtils.fadeOut and passes it a CropTask for the same owner. The action value 0 maps to task
 * code 1, 1 maps to 2, and any other value maps to 3.
 */
package editor;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    // Selects the crop action that runs after the click animation
    public final int action;
    public final CropView2 owner;

    public ButtonClickListener(CropView2 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                BitmapUtils.fadeOut(v, new CropTask(this.owner, 1));
                return;
            case 1: {
                CropView2 owner = this.owner;
                View container = owner.desktopContainer;
                // Only action 1 disables desktopContainer before the fade; a null container is
                // skipped and the task is still scheduled.
                if (container != null) {
                    container.setEnabled(false);
                }
                BitmapUtils.fadeOut(v, new CropTask(owner, 2));
                return;
            }
            default:
                BitmapUtils.fadeOut(v, new CropTask(this.owner, 3));
                return;
        }
    }
}
