// Stand-in for an internal type of Google Mobile Ads, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzfzx {
    public Object b(int p0, long p1) {
        return null;
    }

    public Object e(int p0, long p1, Object p2, Object p3, String p4) {
        return null;
    }
}
