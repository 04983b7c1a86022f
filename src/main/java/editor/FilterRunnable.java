/*
 * Ends the color tool. Mode 0 notifies the listener of cancel and releases the view. Every other
 * mode shows the processing overlay and starts a ColorMatrixTask thread with per-channel gains
 * read from the three seek bars.
 */
package editor;

import android.graphics.Bitmap;

/**
 * Runnable that cancels the color tool (mode 0) or applies its color gains.
 */
public final class FilterRunnable implements Runnable {

    public final int mode;
    public final ColorToolView target;

    public FilterRunnable(ColorToolView target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                if (target.toolListener != null) {
                    target.toolListener.onCancel();
                }
                target.release();
                break;

            default:
                Bitmap full = target.fullBitmap;
                if (full != null && !full.isRecycled()) {
                    final int width = target.fullBitmap.getWidth();
                    final int height = target.fullBitmap.getHeight();
                    // The flag is true only when either side exceeds 2500 pixels. A missing or
                    // recycled bitmap passes false.
                    target.showProcessingOverlay(width > 2500 || height > 2500);
                } else {
                    target.showProcessingOverlay(false);
                }
                // Gain is progress divided by 50: progress 50 gives 1.0, 75 gives 1.5 and 0 gives
                // 0.0.
                final float redGain = target.redBar.getProgress() / 50f;
                final float greenGain = target.greenBar.getProgress() / 50f;
                final float blueGain = target.blueBar.getProgress() / 50f;
                new Thread(new ColorMatrixTask(target, redGain, greenGain, blueGain)).start();
                break;
        }
    }
}
