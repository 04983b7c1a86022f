/*
 * Routes a color pick to the TextToolPanel it was built with; colorMode is fixed at construction
 * and selects the action taken.
 */
package unnamed;

import android.content.SharedPreferences;

public final class ColorChangeListener implements ColorListener {
    public final byte colorMode;
    public final TextToolPanel editor;


    public ColorChangeListener(TextToolPanel editor, byte mode) {
        this.colorMode = mode;
        this.editor = editor;
    }

    @Override
    public final void onColorSelected(int colorCode) {
        byte colorMode = this.colorMode;
        TextToolPanel editor = this.editor;
        switch (colorMode) {
            case 0: {
                // Mode 0 ignores colorCode and reads the panel's colorPicker instead. It sets that
                // color on the current sticker's paint when both a sticker view and a sticker
                // exist; a current sticker that is not a TextSticker throws ClassCastException.
                int i = editor.colorPicker.getColor();
                StickerView stickerView = editor.stickerView;
                if (stickerView != null) {
                    TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                    if (sticker != null) {
                        sticker.paint.setColor(i);
                    }
                }
                // The color is saved under "textToolFillColor"; apply() queues the write, so this
                // call does not wait for it to reach disk.
                SharedPreferences.Editor edit = AppState.context.getSharedPreferences("PhotoEditorPreferences", 0).edit();
                edit.putInt("textToolFillColor", i);
                edit.apply();
             }
             return ;
             // Every mode other than 0 only calls refresh() and also ignores colorCode.
             default:
                 editor.refresh();
        }
    }
}
