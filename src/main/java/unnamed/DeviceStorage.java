/*
 * Static helper reporting whether a Context uses Android device-protected storage.
 */
package unnamed;

import android.content.Context;

public abstract class DeviceStorage {
    public static boolean isDeviceProtectedStorage(Context context) {
        return context.isDeviceProtectedStorage();
    }
}
