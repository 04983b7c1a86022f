/*
 * Builds a filtered bitmap from the owner's sourceBitmap and previewBitmap at the given strength
 * using WarmthEditor.sharpenBitmap. It then posts the result, with the unchanged token, back to
 * the owner in a mode 0 TaskDispatcher.
 */
package editor;

import android.graphics.Bitmap;

public final class WarmthRenderTask implements Runnable {
    public final WarmthEditor owner;
    public final float strength;
    public final int token;

    public WarmthRenderTask(WarmthEditor owner, float strength, int token) {
        this.owner = owner;
        this.strength = strength;
        this.token = token;
    }

    @Override
    public final void run() {
        WarmthEditor owner = this.owner;
        Bitmap result = WarmthEditor.sharpenBitmap(owner.sourceBitmap, owner.previewBitmap, strength);
        owner.post(new TaskDispatcher(owner, token, result, 0));
    }
}
