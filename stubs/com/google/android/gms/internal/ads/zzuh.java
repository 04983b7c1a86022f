// Stand-in for an internal type of Google Mobile Ads, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;

public class zzuh implements zzni {
    public zzuh(Context p0, zzvm p1, Handler p2, wy p3, zzub p4) {
    }
}
