/*
 * Runs one of two jobs, picked by which constructor built it. The brush constructor sets mode 0
 * and stores two bitmaps and a target size. The media constructor sets mode 1 and puts a request,
 * a Context and two ints into the same fields. In mode 0, run picks a source bitmap, builds a
 * transparent ARGB_8888 layer of the same size plus its Canvas, and posts them with scale ratios
 * to the owning view as an EditorResetTask.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.inmobi.media.MediaHandler;
import com.inmobi.media.MediaRequest;

/**
 * Runnable that either prepares a drawing layer bitmap (mode 0) or forwards a media request (mode 1).
 */
public final class BitmapRunnable implements Runnable {

    public final int mode;
    /**
     * These fields are typed as Object because each mode stores different kinds in them. run casts
     * them back by mode, so mode and contents must match.
     */
    public final Object owner;
    public final Object sourceBitmap;
    public final Object fallbackBitmap;
    public final int targetWidth;
    public final int targetHeight;

    /**
     * Brush form: always mode 0.
     */
    public BitmapRunnable(
            BrushTool owner,
            Bitmap sourceBitmap,
            Bitmap fallbackBitmap,
            int targetWidth,
            int targetHeight) {
        this.mode = 0;
        this.owner = owner;
        this.sourceBitmap = sourceBitmap;
        this.fallbackBitmap = fallbackBitmap;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    /**
     * Media form: always mode 1. The request goes into sourceBitmap and the Context into
     * fallbackBitmap.
     */
    public BitmapRunnable(MediaHandler owner, MediaRequest sourceBitmap, int targetWidth,
                          Context fallbackBitmap, int targetHeight) {
        this.mode = 1;
        this.owner = owner;
        this.sourceBitmap = sourceBitmap;
        this.targetWidth = targetWidth;
        this.fallbackBitmap = fallbackBitmap;
        this.targetHeight = targetHeight;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                BrushTool divView = (BrushTool) owner;
                Bitmap bmpSample = (Bitmap) sourceBitmap;
                Bitmap bmpScaled = (Bitmap) fallbackBitmap;
                // Uses sourceBitmap when present. Only when it is null is fallbackBitmap passed to
                // scaleDownBitmap with 2500 and true.
                Bitmap bmpTemp = bmpSample == null ? BitmapUtils.scaleDownBitmap(bmpScaled, 2500, true) : bmpSample;
                // With neither bitmap usable, the view is posted a t_2 task with argument 3 and no
                // layer is built.
                if (bmpTemp == null) {
                    divView.post(new androidx.emoji2.text.t_2(divView, 3));
                    return;
                } else {
                    // The layer matches bmpTemp in pixel size and density, so strokes on it line
                    // up with the image pixels.
                    Bitmap bmpCreated = Bitmap.createBitmap(bmpTemp.getWidth(), bmpTemp.getHeight(), Bitmap.Config.ARGB_8888);
                    bmpCreated.setDensity(bmpTemp.getDensity());
                    Canvas canvasTemp = new Canvas(bmpCreated);
                    bmpCreated.eraseColor(Color.TRANSPARENT);
                    // These are bitmap pixels per target unit: a 4000x3000 bitmap with target
                    // 1000x750 gives ratioX = ratioY = 4.0. This is float division, so a zero
                    // target gives infinity rather than an exception.
                    float ratioX = (float) bmpTemp.getWidth() / targetWidth;
                    float ratioY = (float) bmpTemp.getHeight() / targetHeight;
                    divView.post(new EditorResetTask(divView, bmpCreated, canvasTemp, ratioX, ratioY, bmpTemp));
                }
                break;
            default:
                MediaHandler baseView = (MediaHandler) owner;
                MediaRequest bmpA = (MediaRequest) sourceBitmap;
                Context ctx = (Context) fallbackBitmap;
                // Mode 1 only unpacks the fields and hands them to MediaHandler.process in the
                // constructor's argument order.
                MediaHandler.process(baseView, bmpA, targetWidth, ctx, targetHeight);
                break;
        }
    }
}
