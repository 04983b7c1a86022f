/*
 * Wraps a billing Purchase object reached only through reflection. The base class receives a map
 * of two callable methods, and getOriginalJson invokes one and parses its string into a
 * JSONObject.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseWrapper extends ReflectiveWrapper {

    public final Object purchase;

    public final Object wrapped;

    /**
     * Both methods take no parameters, hence the empty Class arrays.
     */
    private static CompactMap buildMethodMap() {
        CompactMap methods = new CompactMap();
        methods.put("getSignature", new Class[0]);
        CompactMap extraMethods = new CompactMap();
        extraMethods.put("getOriginalJson", new Class<?>[0]);
        methods.putAll(extraMethods);
        return methods;
    }

    public PurchaseWrapper(Object purchase) {
        super(buildMethodMap(), true);
        this.purchase = purchase;
        this.wrapped = purchase;
    }

    @Override
    public final String getClassName() {
        return "com.android.billingclient.api.Purchase";
    }

    public final JSONObject getOriginalJson() {
        String str = (String) invoke(this.purchase, "getOriginalJson", new Object[0]);
        try {
            return new JSONObject(str);
        } catch (JSONException e) {
            // Parsing failures are logged and return null, so callers must handle a null result.
            String msg = e.getMessage();
            boolean enabled = DebugLog.enabled;
            DebugLog.error("Couldn't parse BillingResponse JSON : " + msg);
            return null;
        }
    }
}
