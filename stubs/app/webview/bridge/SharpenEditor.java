// Stand-in for an internal type of a library, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package app.webview.bridge;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;

public interface SharpenEditor {
    default void d(Object p0) {
    }

    default void e(int p0, long p1, String p2) {
    }

    default StaticsBoundaryInterface getStatics() {
        return null;
    }
}
