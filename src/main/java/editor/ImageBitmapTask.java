/*
 * Three steps of loading and finishing a SaturationTool edit, chosen by mode. Mode 0 makes a
 * preview if none was given and posts mode 1 to the image view; mode 1 stores the full bitmap,
 * shows the preview, applies the colour filter and reveals the bottom bar. Any other mode hands
 * both bitmaps to the callback and releases the tool.
 */
package editor;

import android.graphics.Bitmap;
import android.view.View;

public final class ImageBitmapTask implements Runnable {
    public final SaturationTool owner;
    public final Bitmap bitmap;
    public final Bitmap scaledBitmap;
    public final int mode;

    public ImageBitmapTask(SaturationTool owner, Bitmap bitmap, Bitmap scaledBitmap, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.bitmap = bitmap;
        this.scaledBitmap = scaledBitmap;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Background step: build the preview, then hand both bitmaps to the UI thread
                Bitmap bitmap = this.bitmap;
                Bitmap bitmap2 = this.scaledBitmap;
                if (bitmap == null) {
                    // Without a ready preview, one is scaled from the full bitmap with the 2500
                    // limit.
                    bitmap = BitmapUtils.scaleDownBitmap(bitmap2, 2500, true);
                }
                SaturationTool saturationTool = this.owner;
                View view = saturationTool.imageView;
                if (view != null && !saturationTool.released) {
                    // Arguments swap here: in mode 1, bitmap is the full image and scaledBitmap
                    // the preview.
                    view.post(new ImageBitmapTask(saturationTool, bitmap2, bitmap, 1));
                }
                return;
            }
            case 1: {
                SaturationTool saturationTool = this.owner;
                if (!saturationTool.released) {
                    saturationTool.fullBitmap = this.bitmap;
                    ZoomImageView zoomImageView = saturationTool.imageView;
                    Bitmap bitmap3 = this.scaledBitmap;
                    zoomImageView.setImageBitmap(bitmap3);
                    saturationTool.previewBitmap = bitmap3;
                    saturationTool.applyColorFilter();
                    saturationTool.bottomBar.setVisibility(View.VISIBLE);
                }
                return;
            }
            default:
                SaturationTool saturationTool = this.owner;
                // A released tool gets no onDone call and is not released again.
                if (!saturationTool.released) {
                    EditCallback editCallback = saturationTool.actionListener;
                    if (editCallback != null) {
                        editCallback.onDone(this.bitmap, this.scaledBitmap);
                    }
                    saturationTool.release();
                }
        }
    }
}
