// Stand-in for an internal type of Google Mobile Ads, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzeju {
    public zzeju(zzcox p0, zzcpj p1, zzekc p2, zzipe p3, zzipe p4, zzipe p5) {
    }
}
