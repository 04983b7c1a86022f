/*
 * Follows the same three-step pattern for an EditorView, with different mode numbers. Mode 0
 * delivers the final bitmaps to actionListener and releases the view. Mode 1 fills in a missing
 * scaled copy and posts mode 2 on the image view. Mode 2 stores the full bitmap, shows the scaled
 * one and reveals both side icons.
 */
package editor;

import android.graphics.Bitmap;
import android.view.View;

public final class PreviewResultTask implements Runnable {
    public final int mode;
    public final EditorView owner;
    public final Bitmap original;
    public final Bitmap processed;

    public PreviewResultTask(EditorView owner, Bitmap original, Bitmap processed, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.original = original;
        this.processed = processed;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final EditorView owner = this.owner;
                if (owner.released) {
                    return;
                }
                if (owner.actionListener != null) {
                    // The listener is optional, but the view is released either way.
                    owner.actionListener.onDone(original, processed);
                }
                owner.release();
                break;
            case 1:
                Bitmap resultOriginal = original;
                Bitmap resultProcessed = processed;
                if (resultOriginal == null) {
                    // When no scaled copy was passed in, one is made from processed.
                    resultOriginal = BitmapUtils.scaleDownBitmap(resultProcessed, 2500, true);
                }
                EditorView owner2 = this.owner;
                View view = owner2.imageView;
                // Nothing is posted if the view was released or has no image view.
                if (view == null || owner2.released) {
                    return;
                }
                // The bitmap order is swapped, so in mode 2 original holds the full bitmap and
                // processed holds the scaled copy.
                view.post(
                        new PreviewResultTask(
                                owner2,
                                resultProcessed,
                                resultOriginal,
                                2
                        )
                );
                break;
            default:
                EditorView owner3 = this.owner;
                if (owner3.released) {
                    return;
                }
                // Runs on the image view's queue, so the fields and the visible icons change
                // together.
                owner3.originalBitmap = original;
                owner3.imageView.setImageBitmap(processed);
                owner3.previewBitmap = processed;
                owner3.leftIcon.setVisibility(View.VISIBLE);
                owner3.rightIcon.setVisibility(View.VISIBLE);
        }
    }
}
