/*
 * Decides from one BillingResult and purchase list whether to finish the purchase check on
 * activity or to query in-app purchases again. The query branches pass this task to an
 * asynchronous callback. Every other branch, including the exception path, calls
 * setBillingReady(true).
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

import de.seltelin.imagesize.SettingsActivity;

import java.util.List;

public final class PurchaseQueryTask implements Runnable {
    public final BillingResult billingResult;
    public final List purchases;
    public final SettingsActivity activity;

    public PurchaseQueryTask(SettingsActivity activity, BillingResult billingResult, List purchases_) {
        this.billingResult = billingResult;
        this.purchases = purchases_;
        this.activity = activity;
    }

    @Override
    public final void run() {
        BillingResult billingResult = this.billingResult;
        SettingsActivity activity = this.activity;
        try {
            // Without a billing client no query can run, so the check ends at once.
            if (activity.billingClient == null) {
                activity.setBillingReady(true);
                return;
            }
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                // ITEM_ALREADY_OWNED is the only failing code that starts a new query, handled by
                // a PurchasesQueryCallback tagged 25. Every other failing code finishes the check.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    // re-query and confirm
                    activity.billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                            new PurchasesQueryCallback(this, (byte) 25));
                }
                else
                    activity.setBillingReady(true);
                return;
            }

            // handle the delivered purchases
            if(purchases != null && !purchases.isEmpty())
            {
                // Delivered purchases go to ImageHelper.verifyPurchases with false as the third argument, and
                // then the check ends. A null or empty list starts a query handled by
                // PurchasesQueryCallback instead.
                ImageHelper.verifyPurchases(purchases, activity.billingClient, false);
                activity.setBillingReady(true);
            }
            else
                // no purchases delivered: query them again
                activity.billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                        new PurchasesQueryCallback(this, (byte) 1));
        }
        catch(Exception e)
        {
            // An exception from any call above is printed, and the check is still finished so it
            // does not stay open.
            e.printStackTrace();
            int debugLevel = SettingsActivity.debugLevel;
            activity.setBillingReady(true);
        }
    }
}
