/*
 * Carries one step of loading or finishing a WarmthToolView image, chosen by mode. Mode 0 derives
 * a bitmap from the preview with BitmapUtils.scaleDownBitmap when no full bitmap was given, then
 * posts a mode-1 task to the zoom view's UI thread. Mode 1 stores and shows the bitmaps, applies
 * warmth and reveals the bottom bar. Other modes hand both bitmaps to the editor callback and
 * release the tool. Each step returns early once the tool is released.
 */
package editor;

import android.graphics.Bitmap;
import android.view.View;

public final class PreviewUpdateTask implements Runnable {
    public final int mode;
    public final Bitmap fullBitmap;
    public final Bitmap previewBitmap;
    public final WarmthToolView owner;
    public PreviewUpdateTask(WarmthToolView owner, Bitmap fullBitmap, Bitmap previewBitmap, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.fullBitmap = fullBitmap;
        this.previewBitmap = previewBitmap;
    }
    @Override
    public final void run() {
        WarmthToolView tool = owner;
        switch (mode) {
            case 0: {
                Bitmap fullBmp = fullBitmap;
                Bitmap preview = previewBitmap;
                if (fullBmp == null) {
                    fullBmp = BitmapUtils.scaleDownBitmap(preview, 2500, true);
                }
                View zoomView = tool.zoomImageView;
                // Checked after scaling, so a release during that step ends the chain.
                if (zoomView == null || tool.released) {
                    return;
                }
                // The mode-1 task receives preview in its fullBitmap slot and fullBmp in its
                // previewBitmap slot.
                zoomView.post(new PreviewUpdateTask(tool, preview, fullBmp, 1));
                break;
            }
            case 1: {
                if (tool.released) {
                    return;
                }
                tool.originalBitmap = fullBitmap;
                ZoomImageView imgView = tool.zoomImageView;
                Bitmap show = previewBitmap;
                imgView.setImageBitmap(show);
                tool.scaledBitmap = show;
                tool.applyWarmth();
                tool.bottomBar.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                if (tool.released) {
                    return;
                }
                EditCallback cb = tool.editorCallback;
                if (cb != null) {
                    cb.onDone(fullBitmap, previewBitmap);
                }
                tool.release();
                break;
            }
        }
    }
}
