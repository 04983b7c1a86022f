/*
 * Runnable acting on an EditorView according to its mode. Mode 0 notifies the listener of
 * cancellation and releases the view. Mode 1 and every other value turn the preview a quarter turn
 * in opposite directions. In a right-to-left default locale, each mode turns the other way.
 * Rotation happens only while originalBitmap is set.
 */
package editor;

import android.text.TextUtils;

import java.util.Locale;

public final class RotateTask implements Runnable {
    public final int mode;
    public final EditorView owner;

    public RotateTask(EditorView editorView, int i) {
        this.mode = i;
        this.owner = editorView;
    }

    @Override
    public final void run() {
        EditorView editorView = this.owner;
        switch (this.mode) {
            case 0:
                EditCallback cancelListener = editorView.actionListener;
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                editorView.release();
                return;
            case 1:
                if (editorView.originalBitmap != null) {
                    // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
                    if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
                        editorView.rotation += 90;
                    } else {
                        editorView.rotation -= 90;
                    }
                    // Java's % keeps the dividend's sign, so -90 % 360 is -90. Adding 360 makes it
                    // 270, keeping rotation in 0..270.
                    int i = editorView.rotation % 360;
                    if (i < 0) {
                        i += 360;
                    }
                    editorView.rotation = i;
                    // The total angle is applied to previewBitmap each time, so turns never
                    // compound on an already rotated bitmap.
                    editorView.imageView.setImageBitmap(EditorView.rotateBitmap(editorView.previewBitmap, editorView.rotation));
                    return;
                }
                return;
            default:
                if (editorView.originalBitmap != null) {
                    if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
                        editorView.rotation -= 90;
                    } else {
                        editorView.rotation += 90;
                    }
                    int i2 = editorView.rotation % 360;
                    if (i2 < 0) {
                        i2 += 360;
                    }
                    editorView.rotation = i2;
                    editorView.imageView.setImageBitmap(EditorView.rotateBitmap(editorView.previewBitmap, editorView.rotation));
                    return;
                }
                return;
        }
    }
}
