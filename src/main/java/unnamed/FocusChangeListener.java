/*
 * Commits the width or height input to the activity once that field loses focus.
 */
package unnamed;

import android.view.View;

import de.seltelin.imagesize.MainActivity;

/**
 * Leaving the width (kind 0) or height (kind 1) input commits the typed value.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final MainActivity activity;
    public final byte kind;

    public FocusChangeListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus commits nothing; only leaving the field applies the typed value.
        if (hasFocus) {
            return;
        }
        // Any kind other than 0 is treated as the height input.
        if (kind == 0) {
            activity.commitWidthInput();
        } else {
            activity.commitHeightInput();
        }
    }
}
