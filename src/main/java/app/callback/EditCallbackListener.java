package app.callback;

import editor.ImageStripView;

import photoeditor.sticker.BaseSticker;
import photoeditor.sticker.TextSticker;

/** Sticker operations of the text tool: a tap on the current text sticker opens its text for editing. */
public final class EditCallbackListener {
    public final ImageStripView view;
    public final int kind;

    public EditCallbackListener(ImageStripView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    public void onStickerClicked(BaseSticker sticker) {
        if (sticker instanceof TextSticker && !view.released) {
            view.showTextInputDialog((TextSticker) sticker);
        }
    }
}
