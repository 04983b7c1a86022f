// Stand-in for an internal type of Google Mobile Ads, named by a library role of EditorConfig; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import com.google.android.gms.common.ConnectionResult;

public interface zzafx {
    default long b(long p0) {
        return 0;
    }

    default void h(Throwable p0) {
    }

    default void n(ConnectionResult p0) {
    }
}
