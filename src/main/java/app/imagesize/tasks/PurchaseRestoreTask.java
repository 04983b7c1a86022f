/*
 * Handles the outcome of a purchase flow for SettingsActivity. With an OK result it verifies the
 * purchases that came back, or queries owned in-app purchases when none did; an already-owned
 * result also triggers that query. Each path that does not start an asynchronous query ends with
 * finishPurchaseCheck(settings, true), including a missing billing client and any exception.
 */
package app.imagesize.tasks;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.internal.ads.q00;

import de.seltelin.imagesize.SettingsActivity;

import java.util.List;

public final class PurchaseRestoreTask implements Runnable {
    public final SettingsActivity settings;
    public final BillingResult result;
    public final List<Purchase> purchases;

    public PurchaseRestoreTask(SettingsActivity settings, BillingResult result, List<Purchase> purchases) {
        this.settings = settings;
        this.result = result;
        this.purchases = purchases;
    }

    @Override
    public final void run() {
        BillingResult billingResult = this.result;
        SettingsActivity settings = this.settings;
        try {
            // Checked first because every branch below uses the client.
            if (settings.billingClient == null) {
                SettingsActivity.finishPurchaseCheck(settings, true);
                return;
            }
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                // ITEM_ALREADY_OWNED is not handled as a failure: the owned in-app purchases are
                // fetched so the callback can process them.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    settings.billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                        new a8.a_2(this, 9));
                    return;
                }
                SettingsActivity.finishPurchaseCheck(settings, true);
                return;
            }
            List<Purchase> purchases = this.purchases;
            // An OK result with a null or empty list falls back to asking the store for in-app
            // purchases instead of concluding nothing was bought.
            if (purchases == null || purchases.isEmpty()) {
                settings.billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                    new q00(this, 6));
            } else {
                // Verification here passes false, while the purchase-query path in
                // MultiTaskRunnable passes true.
                ImageHelper.verifyPurchases(purchases, settings.billingClient, false);
                SettingsActivity.finishPurchaseCheck(settings, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SettingsActivity.finishPurchaseCheck(settings, true);
        }
    }
}
