/*
 * Serves session values to a caller that invokes with an argument array, and the constructor byte
 * chooses what to return. Kinds 0 to 5 read the current config message as a Base64 string, or a
 * device field (text, scale, density, width or height), boxing numbers as Double or Integer. Every
 * other kind reads a JSON object from the first argument and copies its idfa, idfv and appset_id
 * flags into the shared config state.
 */
package unnamed;

import android.util.Base64;

import org.json.JSONObject;

public final class SessionInfoInvoker implements BiInvoker {
    public final SessionService source;
    public final byte kind;

    public SessionInfoInvoker(SessionService service, byte b) {
        this.kind = b;
        this.source = service;
    }

    @Override // unnamed.BiInvoker
    public final Object invoke(Object obj, Object obj2) {
        Boolean flag;
        // The cast runs for every kind, so obj must be an Object array or null even where it is
        // never read.
        Object[] args = (Object[]) obj;
        switch (this.kind) {
            case 0:
                // Flag 2 is Base64.NO_WRAP, so the encoded config contains no line breaks.
                return Base64.encodeToString(((ConfigMessage) this.source.configState.getValue()).toByteArray(), 2);
            case 1:
                return this.source.deviceInfo.getText();
            case 2:
                return Double.valueOf(this.source.deviceInfo.getScale());
            case 3:
                return Double.valueOf(this.source.deviceInfo.getDensity());
            case 4:
                return Integer.valueOf(this.source.deviceInfo.getWidth());
            case 5:
                return Integer.valueOf(this.source.deviceInfo.getHeight());
            default:
                // Only this branch reads args, and an empty array throws here.
                Object arg = args[0];
                JSONObject json = (JSONObject) arg;
                MutableState state = this.source.configState;
                Object current;
                ConfigMessageBuilder builder;
                // Retry until the updated config replaces the one it was built from.
                do {
                    current = state.getValue();
                    builder = (ConfigMessageBuilder) ((ConfigMessage) current).toBuilder();
                    ConfigDsl dsl = new ConfigDsl(builder);
                    Object opt = json.opt("idfa");
                    // A key that is missing or holds a non-Boolean value leaves that builder field
                    // as it was copied from the current config.
                    if (opt instanceof Boolean) {
                        flag = (Boolean) opt;
                    } else {
                        flag = null;
                    }
                    if (flag != null) {
                        new PropertySetter(dsl, ConfigDsl.class, "idfa", "getIdfa()Z", 0, (byte) 6).set(flag);
                    }
                    Object opt2 = json.opt("idfv");
                    if (opt2 instanceof Boolean) {
                        flag = (Boolean) opt2;
                    } else {
                        flag = null;
                    }
                    if (flag != null) {
                        new PropertySetter(dsl, ConfigDsl.class, "idfv", "getIdfv()Z", 0, (byte) 7).set(flag);
                    }
                    Object opt3 = json.opt("appset_id");
                    if (opt3 instanceof Boolean) {
                        flag = (Boolean) opt3;
                    } else {
                        flag = null;
                    }
                    if (flag != null) {
                        new PropertySetter(dsl, ConfigDsl.class, "appsetId", "getAppsetId()Z", 0, (byte) 8).set(flag);
                    }
                } while (!state.compareAndSet(current, (ConfigMessage) builder.build()));
                return NoResult.INSTANCE;
        }
    }
}
