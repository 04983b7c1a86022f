package editor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Prepares the source bitmap of a PhotoEditorLayout (any mode but 0) and shows its preview (mode 0). */
public final class PreviewUpdater implements Runnable {
    public final PhotoEditorLayout owner;
    public final Bitmap bitmap;
    // 0 shows the preview bitmap, any other value prepares the source bitmap
    public final int mode;
    public PreviewUpdater(PhotoEditorLayout owner, Bitmap bitmap, int mode)
    {
        this.mode = mode; this.owner = owner; this.bitmap = bitmap; }
    @Override
    public void run() {
        PhotoEditorLayout layout;
        Bitmap bmp;
        // Mode 0 runs on the UI thread through post(). The other mode does the slow work and then
        // posts mode 0.
        switch(mode)
        {
            case 0:
                // Show the prepared preview
                layout = this.owner;
                if (layout.released) return;
                // A source recycled between the two steps ends the editor instead of showing a
                // preview without a source.
                if (layout.sourceBitmap.isRecycled()) { layout.scheduleRelease(); return; }
                layout.previewBitmap = this.bitmap;
                layout.zoomImageView.setImageBitmap(this.owner.previewBitmap);
                layout.toolContainer.setVisibility(View.VISIBLE);
                // The layout becomes fully opaque only once a preview is in place.
                layout.setAlpha(1.0F);
                layout.toolContainer.postOnAnimation(new ToolMenuTask(layout, 3));
                return;

            default:
                // Prepare the source bitmap and a scaled-down preview of it
                layout = this.owner;
                if (layout.released) return;
                bmp = this.bitmap;
                if (bmp.isRecycled()) { layout.scheduleRelease(); return; }
                layout.bitmapDensity = bmp.getDensity();
                // Every failure path schedules a release, so a half-prepared layout is never
                // shown.
                layout.sourceBitmap = BitmapUtils.toSrgbBitmap(bmp);
                if (layout.sourceBitmap == null || layout.sourceBitmap.isRecycled()) { layout.scheduleRelease(); return; }
                // If the conversion returned the input itself, a mutable copy is made so edits
                // never change the caller's bitmap.
                if (layout.sourceBitmap == this.bitmap) {
                    // Mutable copy; ARGB_8888 when no config is known.
                    Bitmap.Config entityConfig = BitmapUtils.getBitmapConfig(layout.sourceBitmap) != null
                            ? BitmapUtils.getBitmapConfig(layout.sourceBitmap) : Bitmap.Config.ARGB_8888;
                    boolean sourceBitmap = true;
                    Bitmap copied = this.bitmap.copy(entityConfig, sourceBitmap);
                    layout.sourceBitmap = copied;
                }
                if (layout.sourceBitmap == null || layout.sourceBitmap.isRecycled()) { layout.scheduleRelease(); return; }
                // Reset the density so the bitmap is not re-scaled by density when displayed;
                // the pixel dimensions of layout.sourceBitmap are unchanged.
                layout.sourceBitmap.setDensity(0);
                // The displayed preview is at most 2500 px on its longer side, while sourceBitmap
                // keeps full size.
                Bitmap smallBmp = BitmapUtils.scaleDownBitmap(layout.sourceBitmap, 2500, true);
                // The layout may have been released during scaling, so nothing is posted to a
                // torn-down view.
                if (layout.zoomImageView == null || layout.released) return;
                BitmapUtils.triggerGc();
                // Through the main looper, not zoomImageView.post: this thread may end while the view is
                // being attached, and a View.post from another thread at that moment is lost.
                new Handler(Looper.getMainLooper()).post(new PreviewUpdater(layout, smallBmp, 0));
        }
    }
}
