/*
 * Runs off the UI thread to turn one sticker resource into a thumbnail whose longer side is at
 * most the bottom panel height, with 250 px as the lower bound. It first reads only the image
 * bounds and picks a power-of-two sample size so the decode stays within twice that target, then
 * decodes and scales stepwise down to the target. The result, or null if decoding failed, goes
 * with index, results and pendingCount into a RenderTask posted to the host view.
 */
package editor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import de.seltelin.imagesize.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thumbnail decoder and scaler.
 *
 * Decodes a sticker thumbnail with a power-of-two sample size and then
 * scales it down to the bottom panel height.
 * The result is posted to the UI thread as a RenderTask.
 */
public final class ThumbnailLoadTask implements Runnable {
    public final StickerToolView host;
    public final ExecutorService executor;
    public final Resources resources;
    public final int index;
    public final SparseArray results;
    public final AtomicInteger pendingCount;
    public ThumbnailLoadTask(StickerToolView host, ExecutorService executor, Resources resources, int index, SparseArray results, AtomicInteger pendingCount)
    {
        this.host = host; this.executor = executor; this.resources = resources; this.index = index; this.results = results; this.pendingCount = pendingCount; }
    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public void run() {
        // Stops without posting anything when the host is released, the executor is shut down or
        // the thread is interrupted, so this index gets no RenderTask.
        if (host.released || executor.isShutdown() || Thread.currentThread().isInterrupted())return;
        StickerToolView view = this.host;
        int bottomBarHeight = view.getResources()
                .getDimensionPixelSize(R.dimen.photo_editor_bottom_panel_height);
        // Example: a 200 px panel gives 250, a 300 px panel gives 300.
        int targetSize = bottomBarHeight >= 250 ? bottomBarHeight : 250;
        int drawableRes = view.stickerIds[this.index];
        int maxSize = targetSize * 2;
        int boundedMax = Math.max(1, Math.round((float) maxSize));
        int inSampleSize = 1;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        Resources resources2 = this.resources;
        BitmapFactory.decodeResource(resources2, drawableRes, bounds);

        // Double the sample size until both dimensions fit within boundedMax.
        int srcW = bounds.outWidth;
        int srcH = bounds.outHeight;
        // Example with bound 500: an 1800x1200 source gives 1800, 900, then 450, so inSampleSize
        // is 4 and the decode is 450x300.
        while (srcW / inSampleSize > boundedMax || srcH / inSampleSize > boundedMax)
            inSampleSize *= 2;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize      = inSampleSize;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Bitmap thumb = BitmapFactory.decodeResource(resources2, drawableRes, options);
        Bitmap thumbFinal = thumb;

        if (thumb != null) {
            int imageWidth = thumbFinal.getWidth();
            int imageHeight = thumbFinal.getHeight();
            int currentMaxSize = Math.max(imageWidth, imageHeight);
            // Example with target 250: 450x300 gives scale 250/450 and a 250x167 result.
            if (currentMaxSize > targetSize) {
                // Scale the bitmap down to bottom bar height
                float scale = (float) targetSize / (float) currentMaxSize;
                int newWidth  = Math.max(1, Math.round((float) imageWidth  * scale));
                int newHeight = Math.max(1, Math.round((float) imageHeight * scale));

                Bitmap scaled = BitmapUtils.downscaleStepwise(thumbFinal, newWidth, newHeight);
                // Recycles the intermediate decode only when downscaleStepwise returned a
                // different bitmap.
                if (scaled != thumbFinal && !thumbFinal.isRecycled())
                    thumbFinal.recycle();
                thumbFinal = scaled;
            }
        }
        Runnable renderTask = new RenderTask(this.host, thumbFinal, this.index, this.results, this.pendingCount);
        // Hands the result to the UI thread through the host view's queue.
        view.post(renderTask);
    }
}
