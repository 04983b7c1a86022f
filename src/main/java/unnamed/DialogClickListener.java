package unnamed;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;

import de.seltelin.imagesize.MainActivity;

import java.util.Collections;

/**
 * Buttons of two main-screen dialogs. Kind 1 (owner MainActivity): OK of the camera rationale
 * asks for the camera under request code 2. Kind 2 (owner UiActionTask): the remove-ads offer;
 * Yes looks up the remove-ads product, whose details start the purchase flow.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final byte kind;

    public DialogClickListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            ActivityCompat.requestPermissions((MainActivity) owner, new String[]{Manifest.permission.CAMERA}, 2);
            return;
        }
        MainActivity activity = ((UiActionTask) owner).activity;
        if (which == DialogInterface.BUTTON_POSITIVE && activity.billingClient != null) {
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                    .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("de.seltelin.imagesize.removeads")
                            .setProductType(BillingClient.ProductType.INAPP).build()))
                    .build();
            activity.billingClient.queryProductDetailsAsync(params, new BillingProductDetailsListener(activity, activity.billingClient));
        }
        dialog.dismiss();
    }
}
