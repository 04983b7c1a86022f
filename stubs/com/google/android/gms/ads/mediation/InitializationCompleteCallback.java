// Stand-in for an internal type of Google Mobile Ads, named by a library role of EditorConfig; holds only the members those lines call.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.internal.ads.zzey;

public interface InitializationCompleteCallback {
    default void d(Object p0) {
    }

    default void j(long p0, zzey p1) {
    }
}
