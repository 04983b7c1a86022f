package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * Result of the in-app purchase query that a PurchaseQueryTask starts (kind 1: no purchases were
 * delivered, kind 25: the item is already owned). The result is handled on the settings screen's UI
 * thread by app.tasks.TaskRunnable kind 27, which reads the task back from here.
 */
public final class PurchasesQueryCallback implements PurchasesResponseListener {
    public final PurchaseQueryTask task;
    public final byte kind;

    public PurchasesQueryCallback(PurchaseQueryTask task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        task.activity.runOnUiThread(new app.tasks.TaskRunnable(27, this, billingResult, purchases, true));
    }
}
