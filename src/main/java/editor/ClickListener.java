/*
 * Turns a click into a fade-out of the clicked view followed by an EditorTaskRunnable on the
 * CropEditor: mode 0 confirms and every other mode cancels.
 */
package editor;

import android.view.View;

/** Click delegate for the tone-curve tool buttons */
public final class ClickListener implements View.OnClickListener {

    public final int mode;
    public final CropEditor target;

    public ClickListener(CropEditor target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // With no curve points, confirm behaves as cancel (task 1). Otherwise the
                // container is disabled before apply task 2 runs.
                if (target.points == null) {
                    BitmapUtils.fadeOut(v, new EditorTaskRunnable(target, 1));
                } else {
                    if (target.desktopContainer != null) {
                        target.desktopContainer.setEnabled(false);
                    }
                    BitmapUtils.fadeOut(v, new EditorTaskRunnable(target, 2));
                }
                break;
            default:
                BitmapUtils.fadeOut(v, new EditorTaskRunnable(target, 1));
                break;
        }
    }
}
