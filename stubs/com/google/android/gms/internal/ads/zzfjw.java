// Stand-in for an internal type of Google Mobile Ads, named by a library role of DispatchHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;
import android.view.View;

public interface zzfjw {
    default Object get() {
        return null;
    }

    default int getViewEnd(View p0) {
        return 0;
    }

    default void onDone(Bitmap p0, Bitmap p1) {
    }
}
