package editor;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Posted actions of the text tool (ImageStripView): 0 cancels, 1 bakes the text stickers into the
 * image, 2 asks for the text of a new sticker, 3 fits the preview to its container.
 */
public final class TextAction implements Runnable {
    public final ImageStripView view;
    public final int kind;

    public TextAction(ImageStripView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (view.released) return;
        switch (kind) {
            case 0:
                if (view.editorListener != null) view.editorListener.onCancel();
                view.release();
                return;
            case 1: {
                Bitmap full = view.lastBitmap;
                view.showProcessing(full != null && (full.getWidth() > 2500 || full.getHeight() > 2500));
                // The stickers are copied so the render works on a snapshot.
                ArrayList stickers = new ArrayList(view.stickerView.getStickers());
                view.stickerView.setInEdit(true);
                view.stickerView.invalidate();
                new Thread(new BitmapFilterTask(view, view.stickerView.getWidth(), view.stickerView.getHeight(), stickers, 1)).start();
                return;
            }
            case 2:
                view.showTextInputDialog(null);
                return;
            default: {
                int w = view.stickerViewContainer.getWidth();
                int h = view.stickerViewContainer.getHeight();
                if (view.lastBitmap != null && w > 0 && h > 0) view.fitPreview(view.lastBitmap, w, h);
            }
        }
    }
}
