package unnamed;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import de.seltelin.imagesize.MainActivity;

/**
 * Ad start of the main screen, once the purchase state is known: without the remove-ads purchase
 * the consent information is updated and the consent form shown if required; when ads may then be
 * requested, the ad SDK starts and the ads are set up (AdLoadHolder).
 */
public final class AdStateTask implements Runnable, ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener, ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;

    public AdStateTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (ImageHelper.isAdsRemoved()) {
            activity.hideAds();
            return;
        }
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(), this, this);
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, this);
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        Log.w("Consent", "Consent update failed: " + error.getMessage());
        startAds();
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        startAds();
    }

    public final void startAds() {
        if (!ImageHelper.isAdsRemoved() && UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            ImageHelper.startBackgroundTask();
            activity.runOnUiThread(new TaskRunner(this, (byte) 19));
        }
    }
}
