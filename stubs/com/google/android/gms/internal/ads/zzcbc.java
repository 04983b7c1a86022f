// Stand-in for an internal type of Google Mobile Ads, named by a library role of TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzcbc {
    public void a(String where, Throwable error) {
    }

    public static zzcbc c(Context context) {
        return null;
    }
}
