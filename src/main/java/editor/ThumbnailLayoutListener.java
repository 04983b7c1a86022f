/*
 * Global layout listener that refits the last bitmap of a StickerToolView (kind 0) or an
 * ImageStripView (any other kind) to its container on each layout pass of the view tree. The host
 * is cast by kind, so a mismatched host throws ClassCastException.
 */
package editor;

import android.view.ViewTreeObserver;

public final class ThumbnailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final BaseEditorView host;

    public ThumbnailLayoutListener(BaseEditorView baseEditorView, int kind) {
        this.kind = kind;
        this.host = baseEditorView;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0: {
                StickerToolView stickerToolView = (StickerToolView) this.host;
                if (stickerToolView.lastBitmap != null) {
                    int width = stickerToolView.stickerViewContainer.getWidth();
                    int height = stickerToolView.stickerViewContainer.getHeight();
                    // A zero width or height means the container has no size yet; the fit waits
                    // for a later layout pass.
                    if (width != 0 && height != 0) {
                        stickerToolView.fitImage(stickerToolView.lastBitmap, width, height);
                    }
                }
                return;
            }
            default:
                ImageStripView imageStripView = (ImageStripView) this.host;
                if (imageStripView.lastBitmap != null) {
                    int width = imageStripView.stickerViewContainer.getWidth();
                    int height = imageStripView.stickerViewContainer.getHeight();
                    if (width != 0 && height != 0) {
                        imageStripView.fitPreview(imageStripView.lastBitmap, width, height);
                    }
                }
        }
    }
}
