package editor;

import android.graphics.Bitmap;

/**
 * Filter tool steps. Kind 1 runs on a worker thread: it makes the preview (when none was given)
 * and the small image the thumbnails are rendered from, then hands both to the view (kind 2).
 * Kind 0 delivers the filtered full image and its preview to the listener and releases the view.
 */
public final class PreviewResult implements Runnable {
    public final int kind;
    public final Bitmap first;
    public final Bitmap second;
    public final FilterMenuView view;

    public PreviewResult(int kind, Bitmap first, Bitmap second, FilterMenuView view) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.view = view;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (view.destroyed) return;
                if (view.editorActionListener != null) view.editorActionListener.onDone(first, second);
                view.release();
                return;
            case 1: {
                // first is the preview (may be null), second the full image.
                Bitmap preview = first != null ? first : BitmapUtils.scaleDownBitmap(second, 2500, true);
                if (preview == null || view.destroyed) return;
                // Thumbnails are cropped square, so the shorter side is brought to the menu height.
                float scale = Math.min(1f, (float) view.filterMenuHeight / Math.min(preview.getWidth(), preview.getHeight()));
                Bitmap thumb = Bitmap.createScaledBitmap(preview, Math.max(1, Math.round(preview.getWidth() * scale)),
                        Math.max(1, Math.round(preview.getHeight() * scale)), true);
                view.post(new PreviewResult(2, preview, thumb, view));
                return;
            }
            default:
                if (view.destroyed) return;
                view.baseBitmap = first;
                view.placeholderBitmap = second;
                view.previewImage.setImageBitmap(first);
                view.showLoading();
        }
    }
}
