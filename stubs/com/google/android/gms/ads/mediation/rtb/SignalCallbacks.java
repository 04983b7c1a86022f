// Stand-in for an internal type of Google Mobile Ads, named by a library role of DispatchHolder, ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.ads.mediation.rtb;

import com.google.android.gms.ads.AdError;

public interface SignalCallbacks {
    default void c(AdError p0) {
    }

    default void d(AdError p0) {
    }

    default void e(String p0) {
    }

    default void m(String p0) {
    }
}
