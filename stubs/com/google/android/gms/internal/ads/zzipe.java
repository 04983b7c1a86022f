// Stand-in for an internal type of Google Mobile Ads, named by a library role of DispatchHolder, ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzipe {
    public Object K() {
        return null;
    }

    public static zzipe a(Object provider) {
        return null;
    }
}
