/*
 * Runs the draw tool's finish and cancel steps as one Runnable whose kind selects the step. Kind 0
 * checks that there is an image and a stroke layer, shows progress and starts kind 2 on a new
 * thread. Kind 2 posts kind 3 back to the view with the merged image and its downscaled copy.
 * Every step first returns if the view has been released, so a step arriving after release does
 * nothing.
 */
package editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draw tool actions: 0 applies the strokes (merging the stroke layer into the full image on a
 * worker thread, step 2, then delivering it, step 3), 1 cancels.
 */
public final class PanelAction implements Runnable {
    public final DrawView view;
    public final int kind;
    public final Bitmap full;
    public final Bitmap preview;

    public PanelAction(DrawView view, int kind) {
        // Kinds 0 and 1 carry no bitmaps.
        this(view, kind, null, null);
    }

    public PanelAction(DrawView view, int kind, Bitmap full, Bitmap preview) {
        this.view = view;
        this.kind = kind;
        this.full = full;
        this.preview = preview;
    }

    @Override
    public void run() {
        if (view.released) return;
        switch (kind) {
            case 0: {
                Bitmap image = view.currentBitmap;
                Bitmap layer = view.brushView != null ? view.brushView.previewBitmap : null;
                if (image == null || layer == null) {
                    // Without an image or a stroke layer, applying falls back to a cancel, run at
                    // once on this thread.
                    new PanelAction(view, 1).run();
                    return;
                }
                // The flag is set only above 2500 pixels on a side, the same limit the merged
                // image is scaled down to.
                view.showProcessing(image.getWidth() > 2500 || image.getHeight() > 2500);
                // The brush view is disabled before the worker starts reading its layer.
                view.brushView.setEnabled(false);
                new Thread(new PanelAction(view, 2, image, layer)).start();
                return;
            }
            case 1:
                if (view.cancelListener != null) view.cancelListener.onCancel();
                view.release();
                return;
            case 2: {
                // full is the image, preview the stroke layer, stretched over the whole image.
                Bitmap result = full.copy(Bitmap.Config.ARGB_8888, true);
                result.setDensity(full.getDensity());
                // A null source rect with this destination rect stretches the whole layer over the
                // image with filtering, so a layer of another size still lines up.
                new Canvas(result).drawBitmap(preview, null, new Rect(0, 0, result.getWidth(), result.getHeight()),
                        new Paint(Paint.FILTER_BITMAP_FLAG));
                Bitmap scaled = BitmapUtils.scaleDownBitmap(result, 2500, true);
                view.post(new PanelAction(view, 3, result, scaled));
                return;
            }
            default:
                // Reached for kind 3, where full and preview are the merged image and its scaled
                // copy posted by kind 2.
                if (view.cancelListener != null) view.cancelListener.onDone(full, preview);
                view.release();
        }
    }
}
