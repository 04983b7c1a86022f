package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.LoadAdError;

import de.seltelin.imagesize.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

    @Test
    public void whenTheSettingsAdMobBannerFailsTheMaxBannerTakesItsPlace() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.onClickChangeOrRevokeConsent(null);
        activity.reloadAdView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.maxAdView.getVisibility());

        // The banner's listener gets the failure as the ad SDK reports it: TaskRunner 25 loads the MAX banner,
        // whose load (DispatchRunnable2 13) shows it in place of the AdMob view.
        new AdViewListener(activity, (byte) 2).onAdFailedToLoad(new LoadAdError(3, "no fill", "test"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.maxAdView.getVisibility());
        assertEquals(View.GONE, activity.adView.getVisibility());
    }
}
