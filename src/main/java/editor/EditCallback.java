package editor;

import android.graphics.Bitmap;

/**
 * Callback for reporting editor results.
 */
public interface EditCallback {

    /**
     * Receives two bitmaps; callers here pass their task's first and second bitmap in that order.
     */
    void onDone(Bitmap bitmap, Bitmap resultBitmap);

    void onCancel();
}
