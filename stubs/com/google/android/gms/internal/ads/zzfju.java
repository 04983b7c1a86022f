// Stand-in for an internal type of Google Mobile Ads, named by a library role of DispatchHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzfju {
    public zzfju(zzipe p0, zzipe p1, zzipe p2, zzipg p3, zzipg p4) {
    }
}
