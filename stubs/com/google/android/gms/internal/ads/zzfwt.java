// Stand-in for an internal type of Google Mobile Ads, named by a library role of EditorConfig; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public interface zzfwt {
    default void k(Bundle p0) {
    }

    default void onInitializationFailed(String p0) {
    }
}
