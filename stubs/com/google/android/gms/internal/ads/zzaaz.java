// Stand-in for an internal type of Google Mobile Ads, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface zzaaz {
    default WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return null;
    }

    default void p(String p0, int p1, String p2, boolean p3) {
    }
}
