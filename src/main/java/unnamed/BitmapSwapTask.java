/*
 * Applies a prepared pair of replacement bitmaps to a MainActivity, but only if the activity still
 * holds the same bitmap instances that were captured when the task was built. Otherwise the result
 * is discarded. On a swap it rebuilds the size label, shows the new bitmap, resets rotation, pan
 * and zoom, and then refreshes the matrix, buttons and info. Every path ends by hiding progress,
 * restoring the image layout alpha and showing the controls.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import de.seltelin.imagesize.MainActivity;

public final class BitmapSwapTask implements Runnable {

    /**
     * Compared by identity against the activity's current bitmaps in run(), so a task made for an
     * older image only restores the UI.
     */
    public final Bitmap expectedPreview;
    public final Bitmap expectedSecondary;
    public final Bitmap newSecondary;
    public final Bitmap newPreview;
    public final float alpha;
    public final MainActivity activity;

    public BitmapSwapTask(MainActivity activity, Bitmap expectedPreview, Bitmap expectedSecondary, Bitmap newSecondary, Bitmap newPreview, float alpha) {
        this.activity = activity;
        this.expectedPreview = expectedPreview;
        this.expectedSecondary = expectedSecondary;
        this.newSecondary = newSecondary;
        this.newPreview = newPreview;
        this.alpha = alpha;
    }

    @Override
    public final void run() {

        final MainActivity iv = activity;

        // Only swap if the activity still shows the bitmaps this task was created for
        if (iv.displayBitmap == expectedPreview) {
            // Both replacements must be non-null; a null keeps the current image and falls through
            // to the plain UI restore below.
            if (iv.sourceBitmap == expectedSecondary && newSecondary != null && newPreview != null) {
                try {
                    iv.sourceBitmap = newSecondary;
                    iv.displayBitmap = newPreview;
                    // The new size is built from the old one, passing its height before its width,
                    // and the label below reads width and height from the result.
                    iv.currentSize = new ImageSize("", iv.currentSize.height, iv.currentSize.width);

                    try {
                        // The int casts drop any fraction, so 1024.9 by 768.0 shows as "1024 x
                        // 768"; if building the text throws, the label is blanked instead.
                        iv.fileNameLabel.setText((int) iv.currentSize.width + " x " + (int) iv.currentSize.height);
                    } catch (Exception ee) {
                        iv.fileNameLabel.setText("");
                    }

                    iv.showImage();

                    // MATRIX makes the ImageView draw through its image matrix, which
                    // updateImageMatrix sets below.
                    iv.imageView.setScaleType(ImageView.ScaleType.MATRIX);

                    // Rotation, pan and gesture flags are cleared before the matrix is recomputed,
                    // so the new image starts from a neutral transform.
                    iv.rotationDelta = 0f;
                    iv.savedTranslateX = 0f;
                    iv.savedTranslateY = 0f;
                    iv.dragging = false;
                    iv.rotating = false;

                    iv.touchMode = 0;

                    iv.resetImageMatrix();
                    iv.updateLayout(false);
                    iv.updateSizeHint();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    iv.refreshUi();
                    iv.loadingOverlay.setAlpha(alpha);
                    iv.progressBar.setVisibility(View.VISIBLE);
                }
                return;
            }
        }

        // Stale or incomplete task: no bitmap changes, only the same UI restore as the finally
        // block.
        iv.refreshUi();
        iv.loadingOverlay.setAlpha(alpha);
        iv.progressBar.setVisibility(View.VISIBLE);
    }
}
