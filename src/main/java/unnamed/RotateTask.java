package unnamed;

import android.graphics.Bitmap;

import de.seltelin.imagesize.MainActivity;

/**
 * Rotates the preview and the full-size bitmap by angle degrees on a worker thread and hands both
 * to BitmapSwapTask on the UI thread, which swaps them in if no other image came meanwhile.
 */
public final class RotateTask implements Runnable {
    public final MainActivity activity;
    public final Bitmap display;
    public final int angle;
    public final Bitmap original;
    public final float previousAlpha;

    public RotateTask(MainActivity activity, Bitmap display, int angle, Bitmap original, float previousAlpha) {
        this.activity = activity;
        this.display = display;
        this.angle = angle;
        this.original = original;
        this.previousAlpha = previousAlpha;
    }

    @Override
    public final void run() {
        Bitmap rotatedSource = null;
        Bitmap rotatedDisplay = null;
        try {
            rotatedSource = ImageHelper.rotateBitmap(original, angle);
            rotatedDisplay = ImageHelper.rotateBitmap(display, angle);
        } catch (Throwable t) {
            ImageHelper.startCleanupThread();
        }
        activity.runOnUiThread(new BitmapSwapTask(activity, display, original, rotatedSource, rotatedDisplay, previousAlpha));
    }
}
