package editor;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import tasks.ToneCurveBitmapTask;

/**
 * Runnable used by {@link CropEditor} to stage and release bitmap work.
 */
public final class BitmapScaleTask implements Runnable {

    public final Bitmap firstBitmap;
    public final Bitmap secondBitmap;
    public final int stage;

    public final CropEditor owner;

    public BitmapScaleTask(CropEditor owner, Bitmap firstBitmap, Bitmap secondBitmap, int stage) {
        this.stage = stage;
        this.owner = owner;
        this.firstBitmap = firstBitmap;
        this.secondBitmap = secondBitmap;
    }

    @Override
    public final void run() {
        switch (stage) {
            case 0:
                // Prepare bitmaps off the main thread
                Bitmap fullBitmap = this.firstBitmap;
                Bitmap yScaledBitmap = this.secondBitmap;

                // Smaller preview size on low-memory devices or older Android versions
                int previewSize = (BitmapUtils.getTotalMemoryGb() < 2.5 || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ? 1200 : 2500;
                if (fullBitmap != null) {
                    // Only shrinks when a side exceeds the limit; smaller bitmaps are kept at
                    // their own size.
                    if (fullBitmap.getWidth() > previewSize || fullBitmap.getHeight() > previewSize) {
                        // Scale the given bitmap down to the preview size
                        fullBitmap = BitmapUtils.scaleDownBitmap(fullBitmap, previewSize, false);
                    }
                } else fullBitmap = BitmapUtils.scaleDownBitmap(yScaledBitmap, previewSize, true);
                // Empty target the same size as the full bitmap; copying the density keeps both
                // drawn at the same scale.
                Bitmap previewBitmap = Bitmap.createBitmap(fullBitmap.getWidth(), fullBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                previewBitmap.setDensity(fullBitmap.getDensity());

                CropEditor owner = this.owner;
                View imageView = owner.imageView;
                // Skips the next stage when the view is gone or the owner was released during the
                // scaling.
                if (imageView == null || owner.released) return;

                // Continue on the view's thread
                imageView.post(new ToneCurveBitmapTask(owner, yScaledBitmap, fullBitmap, previewBitmap, 1));
                break;

            default:
                // Finish and release stage
                owner = this.owner;

                // Nothing is delivered once the owner is released.
                if (owner.released) return;

                // Notify listener of result
                if (owner.listener != null) owner.listener.onDone(this.firstBitmap, this.secondBitmap);

                // Released only after the listener has received both bitmaps.
                owner.release();
                break;
        }
    }
}
