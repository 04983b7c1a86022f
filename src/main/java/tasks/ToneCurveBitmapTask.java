package tasks;

import android.graphics.Bitmap;

import editor.CropEditor;

/**
 * UI-thread step of the tone-curve tool once its bitmaps are ready: installs the full image, the
 * preview-sized source and the preview target, then takes the curve's current points, which draws
 * the first preview.
 */
public final class ToneCurveBitmapTask implements Runnable {
    public final CropEditor owner;
    public final Bitmap fullBitmap;
    public final Bitmap sourceBitmap;
    public final Bitmap resultBitmap;
    public final int kind;

    public ToneCurveBitmapTask(CropEditor owner, Bitmap fullBitmap, Bitmap sourceBitmap, Bitmap resultBitmap, int kind) {
        this.owner = owner;
        this.fullBitmap = fullBitmap;
        this.sourceBitmap = sourceBitmap;
        this.resultBitmap = resultBitmap;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (owner.released) return;
        owner.previewBitmap = fullBitmap;
        owner.sourceBitmap = sourceBitmap;
        owner.resultBitmap = resultBitmap;
        owner.imageView.setImageBitmap(sourceBitmap);
        owner.curveView.notifyCurveChanged();
    }
}
