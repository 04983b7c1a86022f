/*
 * Turns a WarmthEditor button click into a fade of the clicked view, paired with an
 * ImageActionRunnable: mode 1 for apply and mode 0 for cancel.
 */
package editor;

import android.view.View;

public final class ImageClickListener implements View.OnClickListener {

    public final WarmthEditor owner;
    public final int mode; // 0 = apply, otherwise = cancel




    public ImageClickListener(WarmthEditor e, int m) {

        this.owner = e;
        this.mode = m;
    }

    @Override
    public void onClick(View v) {

        switch(mode) {

            case 0: {

                WarmthEditor editor = owner;
                // desktopContainer, when present, is disabled before the fade, and only on the
                // apply path.
                View saveButton = editor.desktopContainer;
                if (saveButton != null) {

                    saveButton.setEnabled(false);
                }
                BitmapUtils.fadeOut(v, new ImageActionRunnable(editor, 1));
                break;
            }
            default: {

                WarmthEditor editor = owner;
                BitmapUtils.fadeOut(v, new ImageActionRunnable(editor, 0));
                break;
            }
        }
    }
}
