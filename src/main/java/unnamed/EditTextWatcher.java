package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import de.seltelin.imagesize.MainActivity;

/**
 * Kind 2 keeps the colour picker's hex field to hex digits. Kinds 0 and 1 check each edit of the width (kind 0) or height (kind 1) input with isValidSize: a valid text
 * is remembered (cachedWidthText / cachedHeightText), an invalid one (too large, or more decimals
 * than the unit shows) is replaced by the last valid text. An empty field is left for the commit,
 * which turns it into the minimum.
 */
public final class EditTextWatcher implements TextWatcher {
    public final Object owner;
    public final byte kind;

    public EditTextWatcher(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        if (kind == 2) {
            String hex = text.replaceAll("[^0-9a-fA-F]", "");
            if (!hex.equals(text)) {
                editable.replace(0, editable.length(), hex);
            }
            return;
        }
        MainActivity activity = (MainActivity) owner;
        if (text.isEmpty()) {
            return;
        }
        if (activity.isValidSize(text, false)) {
            if (kind == 0) {
                activity.cachedWidthText = text;
            } else {
                activity.cachedHeightText = text;
            }
            return;
        }
        String previous = kind == 0 ? activity.cachedWidthText : activity.cachedHeightText;
        editable.replace(0, editable.length(), previous);
    }
}
