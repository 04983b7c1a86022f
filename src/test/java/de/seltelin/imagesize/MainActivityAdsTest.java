/*
 * Checks the ad and purchase flow of the main and settings screens under Robolectric. Ads load
 * only once consent has been given, and the remove-ads preference, written directly by the tests,
 * keeps the main banner from being created. A purchase update that the app does not verify clears
 * that preference again. Other tests drive the interstitial's remove-ads offer after saving, and
 * the review-request counter through the ad display-failure callback.
 */
package de.seltelin.imagesize;

import static de.seltelin.imagesize.MainActivityTest.start;
import static de.seltelin.imagesize.MainActivityTest.startWithImage;
import static de.seltelin.imagesize.MainActivityTest.tap;
import static de.seltelin.imagesize.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ImageHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityAdsTest {

    /**
     * Runs before each test, so FileProvider roots cached during an earlier test do not carry over
     * into this one.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        MainActivityTest.clearFileProviderCache();
    }

    /** The paid state, set by test code only (the app's own check refuses every purchase). */
    static void setPaid(boolean paid) {
        // Points the helper's static context at the test application first, because no activity
        // need have set it yet when this is called.
        ImageHelper.appContext = RuntimeEnvironment.getApplication();
        ImageHelper.setPrefBoolean("de.seltelin.imagesize.removeads", paid);
    }

    /**
     * Reads the platform message view, so it suits dialogs built with the framework's AlertDialog,
     * like the interstitial offer below.
     */
    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void adsLoadOnlyAfterConsentWhichTheStartAndTheSettingsFormAskFor() throws Exception {
        // No consent yet: the settings banner loads nothing.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs all pending main-thread work, so an ad load, had one been started, would already
        // have added its view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, settings.adView.getChildCount());
        // Consent given through the settings' privacy form: a settings screen now loads its banner.
        settings.onClickChangeOrRevokeConsent(null);
        // A new settings screen is needed because consent is read during setup; one child in its
        // ad view shows that the banner was added.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, again.adView.getChildCount());
        // The main screen asks at start, then shows the AdMob adaptive banner and loads the interstitial.
        MainActivity activity = start();
        waitFor(() -> activity.adView != null && activity.adView.getVisibility() == View.VISIBLE);
        assertTrue(activity.bannerAdView != null);
        assertEquals(View.VISIBLE, activity.bannerContainer.getVisibility());
        waitFor(() -> activity.interstitialAd != null && activity.interstitialAd.isReady());
    }

    @Test
    public void thePaidStateHidesTheBanner() {
        // The paid state is set before start, so the activity sees it while building its screen;
        // the banner view is then never created, not merely hidden.
        setPaid(true);
        MainActivity activity = start();
        assertEquals(View.GONE, activity.bannerContainer.getVisibility());
        assertNull(activity.bannerAdView);
    }

    @Test
    public void theInterstitialShowsAfterSavingAndYesToItsOfferReportsTheProductUnavailable() throws Exception {
        MainActivity activity = startWithImage(400, 300);
        waitFor(() -> activity.interstitialAd != null && activity.interstitialAd.isReady());
        activity.onClickSave(null);
        // Saving with a ready interstitial leads to the remove-ads offer, which is waited for
        // rather than asserted at once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.AlertDialog offer = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.Do_you_want_to_remove_the_ads), message(offer));
        tap(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        // Comparing identity with the offer makes the test wait for a newer dialog, the one that
        // answers the purchase attempt.
        waitFor(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.producto_no_valido), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void anUnverifiedPurchaseLeavesTheAppUnpaidAndTheAdsShown() throws Exception {
        setPaid(true);
        MainActivity activity = start();
        // A remove-ads purchase record, unacknowledged and carrying an arbitrary signature;
        // starting from paid shows that the update actively clears the flag.
        Purchase purchase = new Purchase("{\"productId\":\"de.seltelin.imagesize.removeads\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"token\",\"acknowledged\":false}", "c2lnbmF0dXJl");
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // Calls the billing listener directly with an OK result, standing in for the billing
        // library's callback.
        activity.onPurchasesUpdated(ok, Collections.singletonList(purchase));
        waitFor(() -> activity.bannerContainer.getVisibility() == View.VISIBLE);
        assertFalse(ImageHelper.isAdsRemoved());
    }

    @Test
    public void theReviewPromptCountsUpToFiveAndThenStaysAtFour() throws Exception {
        MainActivity activity = start();
        MaxAd interstitial = new MaxAd() {
            public String getAdUnitId() { return "YOUR_INTERSTITIAL_AD_UNIT_ID"; }
            public MaxAdFormat getFormat() { return MaxAdFormat.INTERSTITIAL; }
        };
        MaxError error = new MaxError() {
            public int getCode() { return -1; }
            public String getMessage() { return "display failed"; }
        };
        // Worked case: from a stored count of three, one failed display raises the count to four,
        // and a second failure leaves it at four.
        ImageHelper.setPrefInt(3, "RequestReviewCount");
        // Drives the display-failure callback directly with stub ad and error objects, so no ad
        // has to load.
        activity.onAdDisplayFailed(interstitial, error);
        // Lets work posted by the callback run before the counter is read; getPrefInt takes the
        // default first and the key second.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ImageHelper.getPrefInt(0, "RequestReviewCount"));
        activity.onAdDisplayFailed(interstitial, error);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ImageHelper.getPrefInt(0, "RequestReviewCount"));
    }
}
