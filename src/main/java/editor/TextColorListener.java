/*
 * Selection listener for the text tool, where index picks the action and pos is unused. Index 0
 * copies the fill picker's colour onto the current text sticker and saves it. Any other index
 * defers to the owner's saveGlowColor.
 */
package editor;

import android.content.SharedPreferences;

import android.content.Context;

import photoeditor.sticker.StickerView;
import photoeditor.sticker.TextSticker;

public final class TextColorListener implements SelectionListener {
    public final ImageStripView owner;
    public final int index;

    public TextColorListener(ImageStripView owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onSelected(int pos) {
        switch (index) {
            case 0: {
                final ImageStripView editor = owner;
                final int selected = editor.fillColorPicker.getColor();

                final StickerView cb2 = editor.stickerView;
                if (cb2 != null) {
                    // The current sticker is cast to TextSticker. With no current sticker, nothing
                    // is repainted, but the colour is still saved below.
                    TextSticker sticker = (TextSticker) cb2.getCurrentSticker();
                    if (sticker != null) {
                        sticker.paint.setColor(selected);
                        cb2.invalidate();
                    }
                }
                SharedPreferences.Editor e = BitmapUtils.appContext.getSharedPreferences("PhotoEditorPreferences", Context.MODE_PRIVATE).edit();
                e.putInt("textToolFillColor", selected);
                // apply writes the preference in the background without reporting failure.
                e.apply();
                return;
            }
            default: {
                owner.saveGlowColor();
                return;
            }
        }

    }
}
