package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Opens the consent privacy options form, where the user changes or revokes the consent given for
 * ads. A form that fails is only logged.
 */
public final class ConsentRunnable implements Runnable, ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;

    public ConsentRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, this);
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Log.w("Consent", formError.getErrorCode() + ": " + formError.getMessage());
        }
    }
}
