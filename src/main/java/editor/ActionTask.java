/*
 * Runnable that dispatches on the mode fixed at construction. Mode 0 cancels the brightness tool:
 * it notifies the tool's listener, then releases the tool. Every other value commits the
 * brightness.
 */
package editor;

public final class ActionTask implements Runnable {
    public final int mode;
    public final BrightnessToolView host;

    public ActionTask(BrightnessToolView brightnessToolView, int i) {
        this.mode = i;
        this.host = brightnessToolView;
    }

    @Override
    public final void run() {
        BrightnessToolView brightnessToolView = this.host;
        switch (this.mode) {
            case 0:
                EditCallback cancelListener = brightnessToolView.toolListener;
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                brightnessToolView.release();
                return;
            // Any mode other than 0 lands here, not only 1, so new modes need their own case
            // above.
            default:
                brightnessToolView.commitBrightness();
                return;
        }
    }
}
