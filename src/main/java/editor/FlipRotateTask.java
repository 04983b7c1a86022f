/*
 * Horizontal and vertical flips for ImagePreviewTool, where the originalLoaded flag marks a
 * horizontal mirror and previewLoaded a vertical flip. Kinds 1 and 3 toggle one flag and redraw
 * the shown image from the unflipped previewBitmap, so repeated toggles never stack. The default
 * kind shows a processing overlay and starts a new thread running kind 0, which applies both flags
 * to originalBitmap, scales the result and posts a PreviewBitmapTask that hands both bitmaps to
 * the callback and releases the tool. Kind 2 reports cancel and releases the tool.
 */
package editor;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class FlipRotateTask implements Runnable {
    public final int kind;
    public final ImagePreviewTool owner;

    public FlipRotateTask(ImagePreviewTool owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Applies the horizontal and vertical flip flags to the full-size bitmap
                ImagePreviewTool imagePreviewTool = this.owner;
                if (!imagePreviewTool.released) {
                    Bitmap bitmap = imagePreviewTool.originalBitmap;
                    // originalLoaded is the horizontal-mirror flag; preScale(-1, 1) negates x, and
                    // the copy keeps the source density.
                    if (imagePreviewTool.originalLoaded) {
                        Matrix matrix = new Matrix();
                        matrix.preScale(-1.0f, 1.0f);
                        Bitmap mirrored = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                        mirrored.setDensity(bitmap.getDensity());
                        bitmap = mirrored;
                    }
                    // previewLoaded is the vertical-flip flag; with both flags set, the two steps
                    // together turn the image by 180 degrees.
                    if (imagePreviewTool.previewLoaded) {
                        Matrix matrix2 = new Matrix();
                        matrix2.preScale(1.0f, -1.0f);
                        Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix2, false);
                        flipped.setDensity(bitmap.getDensity());
                        bitmap = flipped;
                    }
                    // released is read again after each slow step, so a tool released meanwhile
                    // has nothing posted to it.
                    if (!imagePreviewTool.released) {
                        Bitmap scaled = BitmapUtils.scaleDownBitmap(bitmap, 2500, true);
                        if (!imagePreviewTool.released) {
                            // Kind 1 of PreviewBitmapTask passes the flipped full bitmap and its
                            // scaled copy to onDone and then releases the tool, so this ends the
                            // edit.
                            imagePreviewTool.post(new PreviewBitmapTask(imagePreviewTool, bitmap, scaled, 1));
                        }
                    }
                }
                return;
            }
            case 1: {
                ImagePreviewTool imagePreviewTool2 = this.owner;
                Bitmap bitmap2 = imagePreviewTool2.previewBitmap;
                if (bitmap2 != null) {
                    // The flag is toggled first and the image rebuilt from the untouched base, so
                    // the view reflects both current flags.
                    imagePreviewTool2.previewLoaded = !imagePreviewTool2.previewLoaded;
                    Bitmap bitmap3 = bitmap2;
                    if (imagePreviewTool2.originalLoaded) {
                        Matrix matrix3 = new Matrix();
                        matrix3.preScale(-1.0f, 1.0f);
                        Bitmap mirrored = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix3, false);
                        mirrored.setDensity(bitmap2.getDensity());
                        bitmap3 = mirrored;
                    }
                    if (imagePreviewTool2.previewLoaded) {
                        Matrix matrix4 = new Matrix();
                        matrix4.preScale(1.0f, -1.0f);
                        Bitmap flipped = Bitmap.createBitmap(bitmap3, 0, 0, bitmap3.getWidth(), bitmap3.getHeight(), matrix4, false);
                        flipped.setDensity(bitmap3.getDensity());
                        bitmap3 = flipped;
                    }
                    // Only the view gets the flipped copy; previewBitmap stays unflipped as the
                    // base for the next toggle.
                    imagePreviewTool2.imageView.setImageBitmap(bitmap3);
                }
                return;
            }
            case 2: {
                ImagePreviewTool imagePreviewTool3 = this.owner;
                EditCallback editCallback = imagePreviewTool3.actionListener;
                if (editCallback != null) {
                    editCallback.onCancel();
                }
                imagePreviewTool3.release();
                return;
            }
            case 3: {
                ImagePreviewTool imagePreviewTool4 = this.owner;
                Bitmap bitmap4 = imagePreviewTool4.previewBitmap;
                if (bitmap4 != null) {
                    // Horizontal toggle; mirroring follows the new flag value and the vertical
                    // flag is reapplied after it.
                    boolean mirror = !imagePreviewTool4.originalLoaded;
                    imagePreviewTool4.originalLoaded = mirror;
                    Bitmap bitmap5 = bitmap4;
                    if (mirror) {
                        Matrix matrix5 = new Matrix();
                        matrix5.preScale(-1.0f, 1.0f);
                        Bitmap mirrored = Bitmap.createBitmap(bitmap4, 0, 0, bitmap4.getWidth(), bitmap4.getHeight(), matrix5, false);
                        mirrored.setDensity(bitmap4.getDensity());
                        bitmap5 = mirrored;
                    }
                    if (imagePreviewTool4.previewLoaded) {
                        Matrix matrix6 = new Matrix();
                        matrix6.preScale(1.0f, -1.0f);
                        Bitmap flipped = Bitmap.createBitmap(bitmap5, 0, 0, bitmap5.getWidth(), bitmap5.getHeight(), matrix6, false);
                        flipped.setDensity(bitmap5.getDensity());
                        bitmap5 = flipped;
                    }
                    imagePreviewTool4.imageView.setImageBitmap(bitmap5);
                }
                return;
            }
            default: {
                ImagePreviewTool imagePreviewTool5 = this.owner;
                Bitmap bitmap6 = imagePreviewTool5.originalBitmap;
                if (bitmap6 != null) {
                    // True when either side of the full bitmap exceeds 2500, the limit used for
                    // scaling; e.g. 3000x2000 gives true, 2000x2000 false.
                    imagePreviewTool5.showProcessingOverlay(bitmap6.getWidth() > 2500 || imagePreviewTool5.originalBitmap.getHeight() > 2500);
                } else {
                    imagePreviewTool5.showProcessingOverlay(false);
                }
                // The bitmap work runs off the calling thread; its result returns through a post
                // to the tool.
                new Thread(new FlipRotateTask(imagePreviewTool5, 0)).start();
            }
        }
    }
}
