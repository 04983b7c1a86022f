/*
 * Checks that pressing back while the soft keyboard is up makes the custom edit text hide the
 * keyboard without consuming the key.
 */
package de.seltelin.imagesize;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomEditTextTest {

    @Test
    public void backHidesTheKeyboardAndTheKeyGoesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomEditText input = new CustomEditText(activity, null);
        activity.setContentView(input);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Robolectric's input method shadow records this request, so keyboard visibility can be
        // asserted.
        imm.showSoftInput(input, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        // A false return means the key is not consumed and goes on through normal dispatch; hiding
        // the keyboard happens as a side effect.
        assertFalse(input.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
