/*
 * Handles a product details query result by launching the purchase flow for the first product
 * returned, using the activity's billing client. It shows an error dialog when no product came
 * back or anything fails.
 */
package unnamed;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import de.seltelin.imagesize.MainActivity;
import de.seltelin.imagesize.R;

import java.util.Collections;
import java.util.List;

public final class BillingProductDetailsListener implements ProductDetailsResponseListener {

    public final MainActivity activity;

    public BillingProductDetailsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {

        try {
            final List<ProductDetails> listaProductDetailsEncontrados = queryProductDetailsResult.getProductDetailsList();
            // Starts true and is cleared only once a billing flow is launched for a non-null
            // product.
            boolean mostrarError = true;
            if (!listaProductDetailsEncontrados.isEmpty()) {
                // Only the first product is bought, even if the query returned several.
                final ProductDetails productDetailsEncontrado = listaProductDetailsEncontrados.get(0);
                if (productDetailsEncontrado != null) {
                    mostrarError = false;

                    // Si encontró el "producto". Generar Builder para billing
                    final List<BillingFlowParams.ProductDetailsParams> lista =
                            Collections.singletonList(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(productDetailsEncontrado)
                                            .build()
                            );

                    // The flow carries exactly one product entry, built from the details that were
                    // found.
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(lista)
                            .build();

                    activity.billingClient.launchBillingFlow(activity, billingFlowParams);
                }
            }

            // Reached with the flag still set for an empty list or a null first entry.
            if (mostrarError)
                AppUtils.showDialog(activity, AppUtils.appContext.getString(R.string.error_inesperado), AppUtils.appContext.getString(R.string.producto_no_valido));
        } catch (Exception e) {
            try {
                AppUtils.showDialog(activity, AppUtils.appContext.getString(R.string.error_inesperado), AppUtils.appContext.getString(R.string.producto_no_valido));
            } catch (Exception e1) {
            }
        }
    }
}
