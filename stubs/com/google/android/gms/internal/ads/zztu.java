// Stand-in for an internal type of Google Mobile Ads, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zztu {
    public zztu(Context p0) {
    }

    public zzqp b;

    public boolean c;

    public Object d;

    public zztn e;

    public zztw f;

    public zztr g;
}
