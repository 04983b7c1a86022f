/*
 * Moves bitmap work for a color tool view through numbered stages. Stage 0 makes a preview when
 * none was given and posts stage 1 to the zoom view. Stage 1 installs both bitmaps and shows the
 * color bars. Any other stage reports both bitmaps to the tool listener and releases the owner.
 * Each stage returns early once the owner is released, so work posted before a release does
 * nothing.
 */
package editor;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Runnable used by {@link ColorToolView} to stage and release bitmap work.
 */
public final class BitmapStageTask implements Runnable {

    public final Bitmap firstBitmap;
    public final Bitmap secondBitmap;
    public final int stage;

    public final ColorToolView owner;

    public BitmapStageTask(ColorToolView owner, Bitmap firstBitmap, Bitmap secondBitmap, int stage) {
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
                Bitmap firstBitmap = this.firstBitmap;
                Bitmap secondBitmap = this.secondBitmap;

                // Prepare preview bitmap if not provided
                if (firstBitmap == null) firstBitmap = BitmapUtils.scaleDownBitmap(secondBitmap, 2500, true);

                // The released check comes after the scaling, so a release that happens while
                // scaling drops the result instead of posting stage 1.
                ColorToolView owner = this.owner;
                View zoomImageView = owner.zoomImageView;
                if (zoomImageView == null || owner.released) return;

                // Move to stage 1
                zoomImageView.post(new BitmapStageTask(owner, secondBitmap, firstBitmap, 1));
                break;

            case 1:
                owner = this.owner;

                if (owner.released) return;

                // Stage 0 posted this task with its bitmaps swapped, so firstBitmap here is the
                // full bitmap and secondBitmap the preview that is shown and stored.
                owner.fullBitmap = this.firstBitmap;
                owner.zoomImageView.setImageBitmap(this.secondBitmap);
                owner.previewBitmap = this.secondBitmap;

                owner.applyColorFilter();

                // Show the color bars
                owner.redBarContainer.setVisibility(View.VISIBLE);
                owner.greenBarContainer.setVisibility(View.VISIBLE);
                owner.blueBarContainer.setVisibility(View.VISIBLE);
                break;

            default:
                // Finish and release stage
                owner = this.owner;

                if (owner.released) return;

                // Notify listener of result
                if (owner.toolListener != null) owner.toolListener.onDone(this.firstBitmap, this.secondBitmap);

                owner.release();
                break;
        }
    }
}
