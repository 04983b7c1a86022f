// Stand-in for an internal type of Google Mobile Ads, named by a library role of DispatchHolder; holds only the members those lines call.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import com.google.android.gms.ads.internal.util.client.zzv;

public class zzbt {
    public zzbt(Context p0, Object p1, String p2, zzv p3) {
    }

    public void b() {
    }
}
