// Stand-in for an internal type of a library, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package activityresult;

import com.google.android.gms.ads.AdError;

public interface ActivityResultListener {
    default void c(AdError p0) {
    }

    default String[] fetchSupportedFeatures() {
        return null;
    }

    default void zza() {
    }
}
