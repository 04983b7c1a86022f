// Stand-in for an internal type of Google Mobile Ads, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zztl {
    public zztl(Context p0) {
    }

    public Context a;

    public Object b;

    public zztr c;
}
