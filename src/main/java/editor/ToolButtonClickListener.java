/*
 * Handles clicks on a BrightnessToolView's buttons: each click fades the clicked view out and then
 * runs an ActionTask.
 */
package editor;

import android.view.View;


public final class ToolButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final BrightnessToolView owner;

    public ToolButtonClickListener(BrightnessToolView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                BrightnessToolView owner = this.owner;
                // A progress of exactly 50 takes ActionTask mode 0, the same task the default path
                // uses. Any other value disables desktopContainer and uses mode 1.
                if (owner.brightnessBar.getProgress() == 50) {
                    ActionTask task = new ActionTask(owner, 0);
                    BitmapUtils.fadeOut(view, task);
                } else {
                    if (owner.desktopContainer != null) {
                        // Disabled before the fade starts, so the container is already off while
                        // the fade and the mode 1 task run.
                        owner.desktopContainer.setEnabled(false);
                    }

                    ActionTask task2 = new ActionTask(owner, 1);
                    BitmapUtils.fadeOut(view, task2);
                }
                break;
            default:
                ActionTask task3 = new ActionTask(
                        this.owner, 0
                );
                BitmapUtils.fadeOut(view, task3);
        }
    }
}
