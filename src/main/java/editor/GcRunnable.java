/*
 * Runs one fixed action chosen by an integer task id. Id 0 requests a garbage collection. Id 1
 * builds a GDPR flag object from the user-messaging consent state, passes it to InMobi and stores
 * it, then initializes Google Mobile Ads. Ids 2 and 3 do nothing, ids 4 to 12 each call one static
 * method, and any other id calls ud.F.
 */
package editor;

import editor.AdsInitListener;
import unnamed.ImageHelper;
import editor.ConsentStore;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.inmobi.media.d60;
import com.inmobi.media.ef0;
import com.inmobi.media.jf0;
import com.inmobi.media.s9_2;
import com.inmobi.media.ud;
import com.inmobi.sdk.InMobiSdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class GcRunnable implements Runnable {
    public final int taskId;
    /**
     * The argument is ignored and the id is fixed at 2, so run does nothing for objects built this
     * way.
     */
    public GcRunnable(com.google.android.gms.internal.ads.y1_2 source) {
        taskId = 2;
    }
    private void noop() {
    }
    @Override
    public final void run() {
        switch (taskId) {
            case  0:
                System.gc();
                break;
            case 1:
                boolean gdprRequired;
                JSONObject info;
                JSONObject consentPayload;
                ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(ImageHelper.appContext);
                // Without consent to request ads, neither the consent object nor the ads SDK is
                // touched.
                if (!consentInformation.canRequestAds()) {
                    break;
                }
                try {
                    info = new JSONObject();
                    // True only when the privacy-options status is REQUIRED; the same flag fills
                    // both keys, once as a boolean and once as the string "1" or "0".
                    gdprRequired = UserMessagingPlatform.getConsentInformation(ImageHelper.appContext).getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
                    info.put("gdpr_consent_available", gdprRequired);
                    info.put("gdpr", gdprRequired ? "1" : "0");
                    consentPayload = ConsentStore.consent;
                    // InMobi gets the object only if it is already initialized, but
                    // ConsentStore.consent receives it either way.
                    if (InMobiSdk.isSDKInitialized()) {
                        InMobiSdk.updateGDPRConsent(info);
                    }
                    ConsentStore.consent = info;
                }
                catch (JSONException ignored) {
                }
                // Reached even when building the JSON threw, because the catch falls through to
                // here.
                MobileAds.initialize(ImageHelper.appContext, new AdsInitListener());
                break;
            case 2:
                break;
            case 3: {
                // The served receiver has no such static (its onReceive lambda is empty): nothing to read.
                int receiverState = 0;
                break;
            }
            case 4:
                d60.c();
                break;
            case 5:
                ef0.b();
                break;
            case 6:
                jf0.d();
                break;
            case 7:
                s9_2.a();
                break;
            case 8:
                ud.N();
                break;
            case 9:
                ud.L();
                break;
            case 10:
                ud.J();
                break;
            case 11:
                ud.P();
                break;
            case 12:
                ud.H();
                break;
            default:
                ud.F();
        }
    }

    public GcRunnable(int taskId) {
        this.taskId = taskId;
    }
}
