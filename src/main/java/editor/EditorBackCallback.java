package editor;

import activity.BackCallback;
import activity.BackHost;

public final class EditorBackCallback
extends BackCallback {
    public final BackHost dispatcher;
    public final PhotoEditorLayout editor;

    public EditorBackCallback(PhotoEditorLayout photoEditorLayout, BackHost backHost) {
        // Starts enabled so the editor gets the first chance to consume back presses.
        super(true);
        this.editor = photoEditorLayout;
        this.dispatcher = backHost;
    }

    @Override
    public final void handleOnBackPressed() {
        if (!this.editor.handleBack()) {
            // pass the event on to the next callback
            this.setEnabled(false);
            this.dispatcher.getOnBackPressedDispatcher().dispatch();
            this.setEnabled(true);
        }
    }
}
