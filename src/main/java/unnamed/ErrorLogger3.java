package unnamed;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * Logs the answer to a purchase acknowledgement.
 */
public final class ErrorLogger3 implements AcknowledgePurchaseResponseListener {
    public final byte kind;

    public ErrorLogger3(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.d("Iab", "onAcknowledgePurchaseResponse: " + billingResult.getResponseCode());
    }
}
