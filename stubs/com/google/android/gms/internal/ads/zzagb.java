// Stand-in for an internal type of Google Mobile Ads, named by a library role of DispatchHolder, EditorConfig, ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzagb {
    public static void a(long p0, zzey p1, Object p2) {
    }

    public static void b(long p0, zzey p1, zzaia[] p2) {
    }
}
