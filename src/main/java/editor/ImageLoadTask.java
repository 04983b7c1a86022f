/*
 * Rotates the owner's original bitmap in two stages. Any mode other than 0 runs on the caller's
 * thread, shows the processing overlay and starts a new thread with mode 0. Mode 0 rotates by
 * index, builds a reduced copy and posts a PreviewResultTask with mode 0 back to the view.
 */
package editor;

import android.graphics.Bitmap;

public final class ImageLoadTask implements Runnable {
    public final EditorView owner;
    public final int index;
    public final int mode;

    public ImageLoadTask(EditorView owner, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                EditorView owner = this.owner;
                if (owner.released) {
                    return;
                }
                // released is rechecked after each slow step, so a view released mid-run gets no
                // post.
                Bitmap rotated = EditorView.rotateBitmap(owner.originalBitmap, index);
                if (owner.released) {
                    return;
                }
                Bitmap mini = BitmapUtils.scaleDownBitmap(
                        rotated,
                        2500,
                        true
                );
                if (owner.released) {
                    return;
                }
                owner.post(new PreviewResultTask(owner, rotated, mini, 0));
                break;
            default:
                EditorView owner2 = this.owner;
                Bitmap bitmap = owner2.originalBitmap;
                // Without a usable bitmap, the overlay is still shown without the message and the
                // worker thread still starts.
                if (bitmap == null || bitmap.isRecycled()) {
                    owner2.showProcessing(false);
                } else {
                    // The message is asked for only when one side exceeds 2500 pixels: 3000x2000
                    // asks for it, 2400x2400 does not.
                    boolean showMessage = owner2.originalBitmap.getWidth() > 2500
                            || owner2.originalBitmap.getHeight() > 2500;
                    owner2.showProcessing(showMessage);
                }
                new Thread(new ImageLoadTask(owner2, index, 0)).start();
        }
    }
}
