/*
 * Checks the about screen under Robolectric: its header and credit texts, that its banner is shown
 * for an unpaid user, and that its ad container is gone once the remove-ads preference is set.
 */
package de.seltelin.imagesize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ImageHelper;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsNameVersionYearAndCredits() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String header = ((TextView) activity.findViewById(R.id.tvAppLovinSDK)).getText().toString();
        // The expected end year is the current calendar year but never below a fixed floor, so the
        // check holds both before and after that year arrives.
        int year = Math.max(2026, Calendar.getInstance().get(Calendar.YEAR));
        assertTrue(header, header.startsWith("Image Size v1.0 © 2016 - " + year));
        String colorPicker = ((TextView) activity.findViewById(R.id.tvAppLicense3)).getText().toString();
        assertTrue(colorPicker, colorPicker.endsWith("\nhttps://github.com/jaredrummler/colorpicker"));
    }

    @Test
    public void bannerLoadsWhenUnpaidAndIsHiddenWhenPaid() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Advances the paused main looper by three seconds, so any work posted with a delay of up
        // to three seconds has run before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, activity.maxAdView.getVisibility());

        // Paid state set by the test itself.
        ImageHelper.setPrefBoolean("de.seltelin.imagesize.removeads", true);
        // A fresh activity is built after the write, so its setup reads the paid state.
        AboutActivity paid = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.GONE, paid.adContainer.getVisibility());
    }
}
