// Stand-in for an internal type of Google Mobile Ads, named by a library role of DispatchHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzcha {
    public Object c(zzbuz p0) {
        return null;
    }
}
