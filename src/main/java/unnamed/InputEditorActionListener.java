/*
 * Commits the width or height value when the keyboard reports Done or Next, or when Enter is
 * pressed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import de.seltelin.imagesize.MainActivity;

/**
 * The keyboard's Done (or Enter) in the width (kind 0) or height (kind 1) input commits the value.
 */
public final class InputEditorActionListener implements TextView.OnEditorActionListener {
    public final MainActivity activity;
    public final byte kind;

    public InputEditorActionListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // A hardware Enter comes as a key event rather than an IME action, so it is checked on its
        // own. Only its ACTION_DOWN counts, so one press commits once rather than on both down and
        // up.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_NEXT && !enter) {
            return false;
        }
        // Kind 0 is the width; every other kind commits the height.
        if (kind == 0) {
            activity.commitWidthInput();
        } else {
            activity.commitHeightInput();
        }
        // Returning true marks the action handled, so TextView skips its default step, such as
        // moving focus for Next.
        return true;
    }
}
