/*
 * Loading and finishing steps for ImagePreviewTool, chosen by kind. Kind 0 uses the given preview
 * or scales one from the full bitmap, then posts kind 2 to the image view; kind 2 stores the full
 * bitmap, shows the preview and reveals both flip buttons. Kind 1, posted by FlipRotateTask, hands
 * both bitmaps to the callback and releases the tool.
 */
package editor;

import android.graphics.Bitmap;
import android.view.View;

public final class PreviewBitmapTask implements Runnable {
    public final int kind;
    public final ImagePreviewTool owner;
    public final Bitmap bitmap;
    public final Bitmap scaledBitmap;

    public PreviewBitmapTask(ImagePreviewTool owner, Bitmap bitmap, Bitmap scaledBitmap, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.bitmap = bitmap;
        this.scaledBitmap = scaledBitmap;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Bitmap preview;
                Bitmap bitmap = this.bitmap;
                Bitmap bitmap2 = this.scaledBitmap;
                // With no preview given, one is scaled from the full bitmap with the 2500 limit; a
                // given preview is used unscaled.
                if (bitmap == null) {
                    preview = BitmapUtils.scaleDownBitmap(bitmap2, 2500, true);
                } else {
                    preview = bitmap;
                }
                ImagePreviewTool imagePreviewTool = this.owner;
                View view = imagePreviewTool.imageView;
                if (view != null && !imagePreviewTool.released) {
                    // Argument order swaps: kind 2 receives the full bitmap as bitmap and the
                    // preview as scaledBitmap.
                    view.post(new PreviewBitmapTask(imagePreviewTool, bitmap2, preview, 2));
                }
                return;
            }
            case 1: {
                ImagePreviewTool imagePreviewTool2 = this.owner;
                // A released tool skips onDone, so a result arriving after cancel is dropped.
                if (!imagePreviewTool2.released) {
                    EditCallback editCallback = imagePreviewTool2.actionListener;
                    if (editCallback != null) {
                        editCallback.onDone(this.bitmap, this.scaledBitmap);
                    }
                    imagePreviewTool2.release();
                }
                return;
            }
            default: {
                ImagePreviewTool imagePreviewTool3 = this.owner;
                if (!imagePreviewTool3.released) {
                    imagePreviewTool3.originalBitmap = this.bitmap;
                    ZoomImageView zoomImageView = imagePreviewTool3.imageView;
                    Bitmap bitmap3 = this.scaledBitmap;
                    zoomImageView.setImageBitmap(bitmap3);
                    imagePreviewTool3.previewBitmap = bitmap3;
                    // The flip buttons appear only after both bitmaps are stored, since the flip
                    // tasks read them.
                    imagePreviewTool3.flipHorizontalButton.setVisibility(View.VISIBLE);
                    imagePreviewTool3.flipVerticalButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
