/*
 * Runs once per purchase update. It either queries the in-app purchases again, passing itself as
 * the response listener, or verifies the reported list directly. On every path the activity's
 * progress indicator is hidden at the end: in run when there is no query, or later in
 * onQueryPurchasesResponse when there is one.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import de.seltelin.imagesize.MainActivity;

import java.util.List;

/**
 * A purchase changed (onPurchasesUpdated): the reported purchases are verified; when the item is
 * already owned or none came with the answer, the purchases are queried and verified as the whole
 * list. The busy state ends either way.
 */
public final class PurchaseUpdateTask implements Runnable, PurchasesResponseListener {
    public final MainActivity activity;
    public final BillingResult billingResult;
    public final List purchases;

    public PurchaseUpdateTask(MainActivity activity, BillingResult billingResult, List purchases) {
        this.activity = activity;
        this.billingResult = billingResult;
        this.purchases = purchases;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        try {
            int code = billingResult.getResponseCode();
            // The query runs only when a billing client exists. For example, code OK with a null
            // or empty list takes this branch, and so does ITEM_ALREADY_OWNED with any list.
            if (activity.billingClient != null && (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
                    || code == BillingClient.BillingResponseCode.OK && (purchases == null || purchases.isEmpty()))) {
                activity.billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), this);
                // Returning here leaves the progress shown until the query answer arrives.
                return;
            }
            if (code == BillingClient.BillingResponseCode.OK) {
                ImageHelper.verifyPurchases(purchases, activity.billingClient, false);
            }
        } catch (Exception e) {
            // Any exception, including one thrown during verification, is printed, and the
            // progress is still hidden below.
            e.printStackTrace();
        }
        activity.setProgressVisible(false);
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List<Purchase> list) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Verified with true here and with false in run, which marks this list as coming from
            // the query.
            ImageHelper.verifyPurchases(list, activity.billingClient, true);
        }
        activity.setProgressVisible(false);
    }
}
