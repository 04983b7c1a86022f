// Stand-in for an internal type of Google Mobile Ads, named by a library role of EditorConfig, ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zzt;

public class zzdgt {
    public Object f(zzt p0) {
        return null;
    }
}
