/*
 * Adapts Google User Messaging Platform consent callbacks to the manager class a. One instance
 * serves as the consent-info update failure listener and as both consent-form load listeners. Each
 * callback hands the stored manager, the stored listener and its own argument to a static method
 * of a, so the same manager and listener pair reaches whichever outcome fires.
 */
package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {

    public final com.applovin.impl.privacy.cmp.a manager;
    public final com.applovin.impl.privacy.cmp.a.a_2 listener;

    public ConsentFormCallback(com.applovin.impl.privacy.cmp.a manager, com.applovin.impl.privacy.cmp.a.a_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public final void onConsentInfoUpdateFailure(FormError formError) {
        // Update failure goes to m, while form-load failure goes to f, so the two errors are
        // handled apart.
        com.applovin.impl.privacy.cmp.a.m(this.manager, this.listener, formError);
    }

    @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        com.applovin.impl.privacy.cmp.a.i(this.manager, this.listener, consentForm);
    }

    @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener
    public final void onConsentFormLoadFailure(FormError formError) {
        com.applovin.impl.privacy.cmp.a.f(this.manager, this.listener, formError);
    }
}
