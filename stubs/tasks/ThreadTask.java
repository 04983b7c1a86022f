// Stand-in for an internal type of a library, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package tasks;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

public interface ThreadTask {
    default void g(int p0, long p1) {
    }

    default ProfileStoreBoundaryInterface getProfileStore() {
        return null;
    }

    default void onUnityAdsTokenReady(String p0) {
    }
}
