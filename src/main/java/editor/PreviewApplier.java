/*
 * Runs one of three steps for a BrightnessToolView, chosen by mode. Mode 0 makes sure a scaled
 * copy exists and posts mode 1 to the image view's queue. Mode 1 installs the bitmaps, applies the
 * brightness filter and shows the bottom bar. Any other mode reports the result to the tool
 * listener and releases the view.
 */
package editor;

import android.graphics.Bitmap;
import android.view.View;

public final class PreviewApplier implements Runnable {
    public final int mode;
    public final BrightnessToolView owner;
    public final Bitmap original;
    public final Bitmap processed;

    public PreviewApplier(BrightnessToolView owner, Bitmap original, Bitmap processed, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.original = original;
        this.processed = processed;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Bitmap resultOriginal = original;
                Bitmap resultProcessed = processed;
                if (resultOriginal == null) {
                    // When no scaled copy was passed in, one is made from processed.
                    resultOriginal = BitmapUtils.scaleDownBitmap(
                            resultProcessed,
                            2500,
                            true
                    );
                }
                BrightnessToolView owner = this.owner;
                View zoomImageView = owner.zoomImageView;
                // Nothing is posted if the view was released or has no image view.
                if (zoomImageView == null || owner.released) {
                    break;
                }
                // The bitmap order is swapped: in mode 1 the first bitmap is the full one stored
                // as fullBitmap, and the second is the scaled one shown.
                zoomImageView.post(
                        new PreviewApplier(
                                owner,
                                resultProcessed,
                                resultOriginal,
                                1
                        )
                );
                break;
            case 1:
                BrightnessToolView owner2 = this.owner;
                if (owner2.released) {
                    return;
                }
                owner2.fullBitmap = original;
                owner2.zoomImageView.setImageBitmap(processed);
                owner2.previewBitmap = processed;
                // The filter is applied only after previewBitmap points at the new scaled image.
                owner2.applyBrightnessFilter();
                owner2.bottomBar.setVisibility(View.VISIBLE);
                break;
            default:
                BrightnessToolView owner3 = this.owner;
                if (owner3.released) {
                    return;
                }
                // The listener is optional, but the view is released either way.
                if (owner3.toolListener != null) {
                    owner3.toolListener.onDone(original, processed);
                }
                owner3.release();
        }
    }
}
