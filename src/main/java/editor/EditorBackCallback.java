/*
 * Back-press callback, enabled from creation, that gives PhotoEditorLayout.handleBack the first
 * chance to consume the press.
 */
package editor;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherOwner;

public final class EditorBackCallback
extends OnBackPressedCallback {
    public final OnBackPressedDispatcherOwner dispatcher;
    public final PhotoEditorLayout editor;

    public EditorBackCallback(PhotoEditorLayout photoEditorLayout, OnBackPressedDispatcherOwner backHost) {
        super(true);
        this.editor = photoEditorLayout;
        this.dispatcher = backHost;
    }

    @Override
    public final void handleOnBackPressed() {
        if (!this.editor.handleBack()) {
            // pass the event on to the next callback
            this.setEnabled(false);
            this.dispatcher.getOnBackPressedDispatcher().onBackPressed();
            this.setEnabled(true);
        }
    }
}
