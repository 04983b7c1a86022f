/*
 * Turns the text tool's close and confirm clicks into a fade of the clicked view, paired with a
 * TextAction. Mode 0 closes, and confirm applies with TextAction 1 only when the sticker view
 * holds at least one sticker.
 */
package editor;

import android.view.View;

public final class TextClickListener implements View.OnClickListener {

    public final ImageStripView owner;
    public final int mode; // 0 = close, otherwise = apply when stickers exist





    public TextClickListener(ImageStripView i, int m) {

        this.owner = i;
        this.mode = m;
    }

    @Override
    public void onClick(View v) {

        switch(mode) {

            case 0: {

                ImageStripView picker = owner;
                BitmapUtils.fadeOut(v, new TextAction(picker, 0));
                break;
            }
            default: {

                ImageStripView picker = owner;
                // With no stickers, confirm acts like close, and okButton is disabled only on the
                // apply path.
                if (picker.stickerView.getStickerCount() == 0) {

                    BitmapUtils.fadeOut(v, new TextAction(picker, 0));
                } else {

                    View confirmButton = picker.okButton;
                    if (confirmButton != null) {

                        confirmButton.setEnabled(false);
                    }
                    BitmapUtils.fadeOut(v, new TextAction(picker, 1));
                }
                break;
            }
        }
    }
}
