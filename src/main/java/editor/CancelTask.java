/*
 * Runs one of two actions on a ContrastTool, chosen by kind: kind 0 tells the callback, if one is
 * set, that editing was cancelled and then releases the tool; any other kind refreshes its
 * preview.
 */
package editor;

public final class CancelTask implements Runnable {
    public final ContrastTool owner;
    public final int kind;

    public CancelTask(ContrastTool contrastTool, int kind) {
        this.kind = kind;
        this.owner = contrastTool;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ContrastTool contrastTool = this.owner;
                EditCallback editCallback = contrastTool.actionListener;
                if (editCallback != null) {
                    editCallback.onCancel();
                }
                contrastTool.release();
                return;
            }
            default:
                this.owner.updatePreview();
        }
    }
}
