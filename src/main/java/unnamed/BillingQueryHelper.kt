/*
 * Queries product details from the billing library in two modes. Kind 0 holds a
 * BillingClientHolder and a product type. It builds the query parameters entirely by reflection,
 * sends queryProductDetailsAsync with a proxy listener, and suspends until the listener's callback
 * fills a ResultCallbackHolder. Kind 1 chains two helpers, asking the first and using the second
 * as a fallback.
 */
package unnamed

import com.android.billingclient.api.QueryProductDetailsParams
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class BillingQueryHelper(private val first: Any?, private val second: Any?, private val kind: Byte) {
    suspend fun queryProductDetails(productId: String): Any? = when (kind.toInt()) {
        0 -> suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val result = ResultCallbackHolder(1, ResultHelper.wrap(continuation))
            // The holder is started before any request goes out. Its await at the end is the point
            // where the caller suspends.
            result.start()
            val callback = ResultCallbackAdapter(result, 10)
            // With a null holder no request is made, and the call goes straight to await.
            val billing = first as BillingClientHolder?
            if (billing != null) {
                val productType = second as String
                // The billing library is reached through reflection only.
                val productClass = QueryProductDetailsParams.Product::class.java
                val productNewBuilder = productClass.getMethod("newBuilder").invoke(null)
                if (productNewBuilder == null) {
                    Logger.debug("Static method newBuilder returned null")
                    // A null builder ends the query with a null result instead of awaiting the
                    // holder.
                    return@suspendCoroutineUninterceptedOrReturn null
                }
                val productMethods = mapOf(
                    "setProductId" to arrayOf<Class<*>>(String::class.java),
                    "setProductType" to arrayOf<Class<*>>(String::class.java),
                    "build" to arrayOf<Class<*>>()
                )
                val productBuilder = ReflectiveBuilder(productMethods, true, 5)
                // Each builder step returns a new object, so target is moved to it before the next
                // call. The !! turns a null step into a NullPointerException.
                productBuilder.target = productNewBuilder
                val withId = productBuilder.call(productNewBuilder, "setProductId", productId)!!
                productBuilder.target = withId
                val withType = productBuilder.call(withId, "setProductType", productType)!!
                productBuilder.target = withType
                val product = productBuilder.call(withType, "build")
                val products = listOf(ProductWrapper(product))
                val queryProductDetailsParams =
                    QueryProductDetailsParams::class.java.getMethod("newBuilder").invoke(null)
                if (queryProductDetailsParams == null) {
                    Logger.debug("Static method newBuilder returned null")
                    return@suspendCoroutineUninterceptedOrReturn null
                }
                val paramsMethods = mapOf(
                    "setProductList" to arrayOf<Class<*>>(List::class.java),
                    "build" to arrayOf<Class<*>>()
                )
                val paramsBuilder = ReflectiveBuilder(paramsMethods, true, 7)
                paramsBuilder.target = queryProductDetailsParams
                // setProductList receives the raw library Product objects, so the wrappers are
                // unwrapped here.
                val productList = products.map { it.product }
                val withList = paramsBuilder.call(paramsBuilder.target, "setProductList", productList)!!
                paramsBuilder.target = withList
                val queryProductDetailsParamsBuilderReflectWrapper = paramsBuilder.call(withList, "build")
                val queryProductDetailsParamsValue =
                    ReflectiveBuilder(queryProductDetailsParamsBuilderReflectWrapper, 6)
                val listener: ListenerProxy = ProductDetailsListenerProxy(ProductDetailsCallback(callback))
                val client = billing.billingClient
                // The answer comes back only through the listener proxy, which forwards it through
                // ProductDetailsCallback and the adapter into the awaited holder.
                client.callMethod(
                    client.instance,
                    "queryProductDetailsAsync",
                    queryProductDetailsParamsValue.target,
                    listener.createProxy()
                )
            }
            result.await()
        }
        else -> {
            // Asks the first helper and falls back to the second one when it did not succeed.
            val fallback = second as BillingQueryHelper
            // A success from the first helper is returned as is. A QueryUnavailable result returns
            // the fallback's answer, whatever that answer is. A QueryError is replaced only when
            // the fallback succeeds, otherwise the first error is kept. Any other result type is
            // logged and yields null.
            val outcome = (first as BillingQueryHelper).queryProductDetails(productId) as QueryResult
            when (outcome) {
                is QuerySuccess -> outcome
                is QueryUnavailable -> fallback.queryProductDetails(productId)
                is QueryError -> {
                    val retry = fallback.queryProductDetails(productId) as QueryResult
                    if (retry is QuerySuccess) retry else outcome
                }
                else -> {
                    Logger.unexpected()
                    null
                }
            }
        }
    }
}
