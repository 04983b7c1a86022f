/*
 * Runs after the billing client's setup has finished, carrying its result. On OK with a client
 * present, it asks for the in-app purchases and receives the answer itself as the
 * PurchasesResponseListener. On any other response, it logs the code and goes straight to
 * activity.updateAdState. The query's result and purchase list are passed unchanged to the UI
 * thread as app.tasks.TaskRunnable kind 25.
 */
package unnamed;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import de.seltelin.imagesize.MainActivity;

import java.util.List;

/**
 * After the billing client connected: a working connection restores the purchases (the list is
 * complete, so a missing purchase clears the remove-ads flag); then the ad state follows.
 */
public final class BillingSetupTask implements Runnable, PurchasesResponseListener {
    public final MainActivity activity;
    public final BillingResult billingResult;
    public final Object extra;

    public BillingSetupTask(MainActivity activity, BillingResult billingResult, Object extra) {
        this.activity = activity;
        this.billingResult = billingResult;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Both conditions are needed. An OK result while billingClient is null also takes the
        // failure path below.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && activity.billingClient != null) {
            activity.billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), this);
            // This return skips the failure log and updateAdState on the query path.
            return;
        }
        Log.w("IAP", "Billing setup failed: " + billingResult.getResponseCode());
        activity.updateAdState();
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        activity.runOnUiThread(new app.tasks.TaskRunnable(25, this, result, purchases, true));
    }
}
