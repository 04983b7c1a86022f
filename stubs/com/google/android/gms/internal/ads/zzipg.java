// Stand-in for an internal type of Google Mobile Ads, named by a library role of DispatchHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzipg {
    public static zzipg a(Object instance) {
        return null;
    }
}
