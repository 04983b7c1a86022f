// Stand-in for an internal type of Google Mobile Ads, named by a library role of DispatchHolder; holds only the members those lines call.
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.common.ConnectionResult;

public interface CustomEventNativeListener {
    default void g(Object p0) {
    }

    default void onCancel() {
    }

    default void w(ConnectionResult p0) {
    }
}
