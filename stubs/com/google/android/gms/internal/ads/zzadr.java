// Stand-in for an internal type of Google Mobile Ads, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;

public class zzadr {
    public zzadr(Context p0) {
    }

    public boolean b;

    public Object c;

    public Handler e;

    public Object f;
}
