/*
 * Robolectric tests that feed ad load failures and billing query answers to real activities. They
 * then check the retry counter, the visibility of each ad container and the stored remove-ads
 * flag. Each test lets the main looper run through idle and sets the paid preference directly
 * through ImageHelper. ERROR is a fixed MaxError passed to every failure call.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.applovin.mediation.MaxError;

import de.seltelin.imagesize.AboutActivity;
import de.seltelin.imagesize.MainActivity;
import de.seltelin.imagesize.SettingsActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BillingSetupTask;
import unnamed.ImageHelper;
import unnamed.PurchaseQueryTask;
import unnamed.PurchasesQueryCallback;

/** The MAX load failures and purchase-query answers that the screens hand to TaskRunnable (kinds 21-27, default). */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {

    /**
     * Anonymous MaxError with a fixed code and message; the tests only need an error object to
     * pass along.
     */
    private static final MaxError ERROR = new MaxError() {
        public int getCode() { return 204; }
        public String getMessage() { return "no fill"; }
    };

    /**
     * Advances the main looper's clock, running each posted task that falls due within the given
     * time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The paid state, set by test code only. */
    private static void setPaid(boolean paid) {
        ImageHelper.setPrefBoolean("de.seltelin.imagesize.removeads", paid);
    }

    @Test
    public void aFailedInterstitialLoadIsRetriedAfterTheBackoff() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the startup work posted on the main looper run before the failure is reported.
        idle(100);
        activity.onAdLoadFailed("YOUR_INTERSTITIAL_AD_UNIT_ID", ERROR);
        assertEquals(1, activity.retryCount);
        // The first retry waits 2^1 s; the reload that follows resets the counter.
        idle(1900);
        // At 2000 ms in total, the retry has not fired yet, so the count is still 1.
        assertEquals(1, activity.retryCount);
        idle(200);
        assertEquals(0, activity.retryCount);
    }

    @Test
    public void aFailedBannerHidesTheAdsOnlyWhenPaid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        idle(100);
        main.onAdLoadFailed("YOUR_BANNER_AD_UNIT_ID", ERROR);
        settings.onAdLoadFailed("YOUR_BANNER_AD_UNIT_ID", ERROR);
        about.onAdLoadFailed("YOUR_BANNER_AD_UNIT_ID", ERROR);
        // While unpaid, a failed banner load leaves every screen's ad container visible.
        assertEquals(View.VISIBLE, main.bannerContainer.getVisibility());
        assertEquals(View.VISIBLE, settings.adContainer.getVisibility());
        assertEquals(View.VISIBLE, about.adContainer.getVisibility());

        // With the paid flag set, the same failure hides the container on all three screens.
        setPaid(true);
        main.onAdLoadFailed("YOUR_BANNER_AD_UNIT_ID", ERROR);
        settings.onAdLoadFailed("YOUR_BANNER_AD_UNIT_ID", ERROR);
        about.onAdLoadFailed("YOUR_BANNER_AD_UNIT_ID", ERROR);
        assertEquals(View.GONE, main.bannerContainer.getVisibility());
        assertEquals(View.GONE, settings.adContainer.getVisibility());
        assertEquals(View.GONE, about.adContainer.getVisibility());
    }

    @Test
    public void anEmptyPurchaseAnswerClearsThePaidFlagAndAFailedOneKeepsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        BillingResult failed = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE).build();
        BillingSetupTask mainRestore = new BillingSetupTask(main, ok, null);
        PurchasesQueryCallback settingsRestore = new PurchasesQueryCallback(new PurchaseQueryTask(settings, ok, null), (byte) 1);

        setPaid(true);
        // A failed query answer must not touch the paid flag on either screen.
        mainRestore.onQueryPurchasesResponse(failed, Collections.emptyList());
        settingsRestore.onQueryPurchasesResponse(failed, Collections.emptyList());
        idle(100);
        assertTrue(ImageHelper.isAdsRemoved());

        // An OK answer with no purchases clears the flag through the main screen's restore
        // callback.
        mainRestore.onQueryPurchasesResponse(ok, Collections.emptyList());
        idle(100);
        assertFalse(ImageHelper.isAdsRemoved());

        setPaid(true);
        // The flag is set again so that the settings screen's path, which goes through
        // TaskRunnable kind 27 on the UI thread, is checked on its own.
        settingsRestore.onQueryPurchasesResponse(ok, Collections.emptyList());
        idle(100);
        assertFalse(ImageHelper.isAdsRemoved());
    }
}
