// Stand-in for an internal type of Google Mobile Ads, named by a library role of EditorConfig; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import java.io.File;

public interface zzgbo {
    default void c(zzguk p0) {
    }

    default void i(int p0) {
    }

    default File zza_4() {
        return null;
    }
}
