/*
 * Carries one step of WarmthEditor's image loading or result delivery, chosen by mode, and runs it
 * when posted. Mode 1 makes a preview from the second bitmap if none was given and posts a mode 2
 * instance to the image view. Mode 2 stores both bitmaps and shows the bottom bar, and mode 0
 * hands both bitmaps to the listener and then releases the editor. Every branch changes nothing on
 * the editor once it is released.
 */
package editor;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapUpdater implements Runnable {

    public final Bitmap first, second;
    public final WarmthEditor owner;
    public final int mode; // 0 = deliver result, 1 = scale down, 2 = show preview




    public BitmapUpdater(WarmthEditor o, Bitmap f, Bitmap s, int m) {

        this.owner = o;
        this.first = f;
        this.second = s;
        this.mode = m;
    }

    @Override
    public void run() {

        switch(mode) {

            case 0: {

                WarmthEditor editor = owner;
                if (!editor.released) {

                    if (editor.cancelListener != null) {

                        editor.cancelListener.onDone(first, second);
                    }

                    editor.release();
                }
                break;
            }
            case 1: {

                // Build a scaled-down preview when none was given
                Bitmap sample = second;
                Bitmap filtered = first;

                if (filtered == null) {

                    filtered = BitmapUtils.scaleDownBitmap(sample, 2500, true);
                }
                WarmthEditor editor = owner;
                if (editor.imageView != null && !editor.released) {

                    // The order flips here: the full bitmap goes on as first and the preview as
                    // second.
                    editor.imageView.post(new BitmapUpdater(editor, sample, filtered, 2));
                }
                break;
            }
            default: {

                WarmthEditor editor = owner;
                if (!editor.released) {

                    editor.sourceBitmap = first;
                    editor.imageView.setImageBitmap(second);
                    editor.previewBitmap = second;
                    editor.updateSharpness();
                    editor.bottomBar.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
