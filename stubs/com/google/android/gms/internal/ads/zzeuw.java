// Stand-in for an internal type of Google Mobile Ads, named by a library role of DispatchHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzeuw {
    public zzeuw(zzipg p0, zzipg p1, zzipg p2, zzipe p3, zzipe p4, zzipe p5, zzcpn p6, zzipe p7, zzipe p8) {
    }
}
