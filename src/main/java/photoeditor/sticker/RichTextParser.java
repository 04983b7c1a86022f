package photoeditor.sticker;

import androidx.emoji2.text.EmojiCompat;

/** Turns a text sticker's plain text into the styled text it draws: emoji get EmojiCompat's spans once it is loaded. */
public final class RichTextParser {

    private RichTextParser() {
    }

    /** Starts loading EmojiCompat with the app's default configuration if nothing has set it up yet. */
    public static void initialize() {
        if (!EmojiCompat.isConfigured() && editor.BitmapUtils.appContext != null) {
            EmojiCompat.init(editor.BitmapUtils.appContext);
        }
    }

    public static CharSequence parse(String text) {
        if (text == null) return null;
        try {
            if (EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
                return EmojiCompat.get().process(text);
            }
        } catch (IllegalStateException notConfigured) {
            // EmojiCompat is not set up: the text is drawn as it is.
        }
        return text;
    }
}
