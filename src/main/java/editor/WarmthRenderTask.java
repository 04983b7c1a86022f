package editor;

import android.graphics.Bitmap;

/**
 * Runs the sharpening off the main thread and posts the result back; the token travels with it so
 * the receiver can match the result to its request.
 */
public final class WarmthRenderTask implements Runnable {
    public final SharpnessView owner;
    public final float strength;
    public final int token;

    public WarmthRenderTask(SharpnessView owner, float strength, int token) {
        this.owner = owner;
        this.strength = strength;
        this.token = token;
    }

    @Override
    public final void run() {
        SharpnessView owner = this.owner;
        // Reads the owner's bitmaps on this worker thread, not the main thread.
        Bitmap result = SharpnessView.sharpenBitmap(owner.sourceBitmap, owner.previewBitmap, strength);
        owner.post(new TaskDispatcher(owner, token, result, 0));
    }
}
