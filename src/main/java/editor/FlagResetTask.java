/*
 * Runnable that sets hasActiveTool to false on the PhotoEditorLayout held as the holder's
 * delegate. Kind 0 and any other kind do the same.
 */
package editor;

import app.webview.bridge.ProxyTargetHolder;

public final class FlagResetTask implements Runnable {
    public final ProxyTargetHolder holder;
    public final int kind;

    public FlagResetTask(ProxyTargetHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                ((PhotoEditorLayout) holder.delegate).hasActiveTool = false;
                return;
            default:
                ((PhotoEditorLayout) holder.delegate).hasActiveTool = false;
                return;
        }
    }
}
