// Stand-in for an internal type of Google Mobile Ads, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class d_2 {
    public d_2(int p0, zzbg p1, int p2, zzaaw p3, int p4) {
    }
}
