/*
 * Handles a product details query result by launching the purchase flow for the first product
 * returned, using the given billing client (main screen and settings screen). It shows an error dialog when no product came
 * back or anything fails.
 */
package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import de.seltelin.imagesize.R;

import java.util.Collections;
import java.util.List;

public final class BillingProductDetailsListener implements ProductDetailsResponseListener {

    public final Activity activity;
    public final BillingClient billingClient;

    public BillingProductDetailsListener(Activity activity, BillingClient billingClient) {
        this.activity = activity;
        this.billingClient = billingClient;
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

                    billingClient.launchBillingFlow(activity, billingFlowParams);
                }
            }

            // Reached with the flag still set for an empty list or a null first entry.
            if (mostrarError)
                ImageHelper.showToastOnMainThread(activity, ImageHelper.appContext.getString(R.string.error_inesperado), ImageHelper.appContext.getString(R.string.producto_no_valido));
        } catch (Exception e) {
            try {
                ImageHelper.showToastOnMainThread(activity, ImageHelper.appContext.getString(R.string.error_inesperado), ImageHelper.appContext.getString(R.string.producto_no_valido));
            } catch (Exception e1) {
            }
        }
    }
}
