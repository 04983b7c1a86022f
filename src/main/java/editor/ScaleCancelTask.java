/*
 * Same two actions as CancelTask, but for SaturationTool: kind 0 reports cancel to the callback,
 * if one is set, and releases the tool, while any other kind calls updatePreview.
 */
package editor;

public final class ScaleCancelTask implements Runnable {
    public final SaturationTool owner;
    public final int kind;

    public ScaleCancelTask(SaturationTool owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SaturationTool saturationTool = this.owner;
                EditCallback editCallback = saturationTool.actionListener;
                if (editCallback != null) {
                    editCallback.onCancel();
                }
                saturationTool.release();
                return;
            }
            default: {
                this.owner.updatePreview();
            }
        }
    }
}
