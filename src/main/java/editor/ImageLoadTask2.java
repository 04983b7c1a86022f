/*
 * Runs one of three steps of loading an image into an ImageStripView, chosen by mode. Mode 1 makes
 * a preview when none was given, then posts a mode 0 task to the preview view's queue. Mode 0
 * stores the full bitmap on the owner and shows the preview. Any other mode hands both bitmaps to
 * the owner's editorListener and releases the owner. Each step first checks owner.released, so
 * work that arrives after release is dropped.
 */
package editor;

import android.graphics.Bitmap;
import android.view.View;

public final class ImageLoadTask2 implements Runnable {
    // 0: show the bitmaps, 1: create the preview and post it, else: hand the result to the callback
    public final int mode;
    public final ImageStripView owner;
    public final Bitmap fullBitmap;
    public final Bitmap previewBitmap;

    public ImageLoadTask2(ImageStripView owner, Bitmap fullBitmap, Bitmap previewBitmap, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.fullBitmap = fullBitmap;
        this.previewBitmap = previewBitmap;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ImageStripView owner = this.owner;
                if (!owner.released) {
                    owner.lastBitmap = fullBitmap;
                    owner.previewImage.setImageBitmap(previewBitmap);
                }
                return;
            }
            case 1: {
                // In mode 1 the constructor slots are used the other way round: fullBitmap holds
                // an optional ready-made preview, and previewBitmap holds the source image.
                Bitmap preview = this.fullBitmap;
                Bitmap source = this.previewBitmap;
                if (preview == null) {
                    // A missing preview is made by scaling the source down with
                    // BitmapUtils.scaleDownBitmap and a limit of 2500.
                    preview = BitmapUtils.scaleDownBitmap(source, 2500, true);
                }
                ImageStripView owner = this.owner;
                View imageView = owner.previewImage;
                if (imageView != null && !owner.released) {
                    // The arguments are swapped back here, so the mode 0 task gets source as
                    // fullBitmap and preview as previewBitmap. View.post runs it on the UI thread,
                    // where setImageBitmap is allowed.
                    imageView.post(new ImageLoadTask2(owner, source, preview, 0));
                }
                return;
            }
            default: {
                ImageStripView owner = this.owner;
                if (!owner.released) {
                    EditCallback callback = owner.editorListener;
                    if (callback != null) {
                        callback.onDone(fullBitmap, previewBitmap);
                    }
                    // Released only after the callback returns, so the callback still gets both
                    // bitmaps.
                    owner.release();
                }
                return;
            }
        }
    }
}
