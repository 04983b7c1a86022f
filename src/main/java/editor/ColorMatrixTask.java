/*
 * Makes a colour-scaled copy of the owner's full-size bitmap off the main thread. It then hands
 * the view both the full result and a reduced copy by posting a BitmapStageTask with mode 2. The
 * owner's released flag is checked before the source is read, after drawing and after scaling, so
 * the work stops at the next check once the view has been released.
 */
package editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public final class ColorMatrixTask implements Runnable {
    public final ColorToolView owner;
    public final float redScale;
    public final float greenScale;
    public final float blueScale;

    public ColorMatrixTask(ColorToolView owner, float redScale, float greenScale, float blueScale) {
        this.owner = owner;
        this.redScale = redScale;
        this.greenScale = greenScale;
        this.blueScale = blueScale;
    }

    @Override
    public final void run() {
        ColorToolView owner = this.owner;
        if (owner.released) {
            return;
        }
        Bitmap source = owner.fullBitmap;
        Bitmap fullProcessed;
        // A null or recycled source does not end the task: fullProcessed stays null and is still
        // passed to scaleDownBitmap and posted.
        if (source != null && !source.isRecycled()) {
            // scales the red, green and blue channels, alpha stays unchanged
            ColorMatrix matrix = new ColorMatrix(new float[]{
                    redScale, 0, 0, 0, 0,
                    0, greenScale, 0, 0, 0,
                    0, 0, blueScale, 0, 0,
                    0, 0, 0, 1, 0
            });
            // Keeps the source's own pixel config when BitmapUtils reports one, and falls back to
            // ARGB_8888 when it reports null.
            Bitmap.Config config = BitmapUtils.getBitmapConfig(source) != null
                    ? BitmapUtils.getBitmapConfig(source)
                    : Bitmap.Config.ARGB_8888;
            fullProcessed = Bitmap.createBitmap(source.getWidth(), source.getHeight(), config);
            // Copying the density keeps the new bitmap drawn at the same size as the source on
            // density-aware canvases.
            fullProcessed.setDensity(source.getDensity());
            Canvas canvas = new Canvas(fullProcessed);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            // The colour filter is applied while drawing, so the source bitmap itself is only read
            // and never changed.
            canvas.drawBitmap(source, 0, 0, paint);
        } else {
            fullProcessed = null;
        }
        if (owner.released) {
            return;
        }
        // The arguments 2500 and true are the same ones the other preview tasks in this package
        // use for their reduced copies.
        Bitmap mini = BitmapUtils.scaleDownBitmap(
                fullProcessed,
                2500,
                true
        );
        if (owner.released) {
            return;
        }
        owner.post(new BitmapStageTask(
                owner, fullProcessed, mini, 2
        ));
    }
}
