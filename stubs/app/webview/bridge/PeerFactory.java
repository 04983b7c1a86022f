// Stand-in for an internal type of a library, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package app.webview.bridge;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;

public class PeerFactory {
    public PeerFactory(IsomorphicObjectBoundaryInterface p0, int p1) {
    }
}
