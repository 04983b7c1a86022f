/*
 * Handles a dialog button click for text editing on an ImageStripView. Kind 0 applies the typed
 * text to an existing text sticker, and any other kind asks the host to add a new text sticker
 * from the field.
 */
package editor;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import photoeditor.sticker.TextSticker;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final ImageStripView dialogHost;
    public final EditText textField;
    public final Object payload;

    public DialogClickListener2(ImageStripView host, EditText field, Object payload, int kind) {
        this.kind = kind;
        this.dialogHost = host;
        this.textField = field;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                TextSticker sticker = (TextSticker) payload;
                // Nothing happens once the host has been released. Empty text deletes the sticker
                // rather than keeping a blank one; otherwise the sticker is refitted to the new
                // text and the sticker view is redrawn.
                if (!dialogHost.released) {
                    String value = textField.getText().toString();
                    if (value.isEmpty()) {
                        if (dialogHost.stickerView != null) {
                            dialogHost.stickerView.remove(sticker);
                        }
                    } else {
                        sticker.setText(value);
                        sticker.fitToText();
                        if (dialogHost.stickerView != null) {
                            dialogHost.stickerView.invalidate();
                        }
                    }
                }
                break;
            }
            default: {
                // Here the payload must be a Context, or the cast throws.
                dialogHost.addTextSticker(textField, (Context) payload);
                break;
            }
        }
    }
}
