/*
 * Maps clicks on rotation controls to a fade-out followed by a task on the EditorView. Modes 0 and
 * 1 start RotateTask actions 1 and 2, mode 2 confirms the angle, and other modes run RotateTask 0.
 */
package editor;

import android.view.View;

/**
 * View.OnClickListener delegate for rotation-related controls.
 */
public final class RotationClickListener implements View.OnClickListener {

    public final int mode;
    public final EditorView target;

    public RotationClickListener(EditorView target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                BitmapUtils.fadeOut(v, new RotateTask(target, 1));
                break;

            case 1:
                BitmapUtils.fadeOut(v, new RotateTask(target, 2));
                break;

            case 2:
                // Java's % keeps the sign, so the angle is normalised into 0..359: -90 becomes 270
                // and 450 becomes 90. A whole number of turns gives 0 and is handled like the
                // default branch, without ImageLoadTask.
                int angle = target.rotation % 360;
                if (angle < 0) {
                    angle += 360;
                }
                if (angle == 0) {
                    BitmapUtils.fadeOut(v, new RotateTask(target, 0));
                } else {
                    if (target.desktopContainer != null) {
                        target.desktopContainer.setEnabled(false);
                    }
                    BitmapUtils.fadeOut(v, new ImageLoadTask(target, angle, 1));
                }
                break;

            default:
                BitmapUtils.fadeOut(v, new RotateTask(target, 0));
                break;
        }
    }
}
