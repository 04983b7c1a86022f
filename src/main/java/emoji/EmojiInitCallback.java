package emoji;

import androidx.emoji2.text.EmojiCompat;

import photoeditor.sticker.TextSticker;

/** Re-lays out a text sticker once EmojiCompat has loaded, so its emoji get drawn with the emoji font. */
public final class EmojiInitCallback extends EmojiCompat.InitCallback {
    public final TextSticker sticker;

    public EmojiInitCallback(TextSticker sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onInitialized() {
        sticker.styledText = null;
        sticker.layout = null;
    }
}
