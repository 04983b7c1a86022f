// Stand-in for an internal class of Google Mobile Ads (its UI handler holder), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package com.google.android.gms.ads.internal.util;

import android.os.Handler;

public final class zzs {
    public static Handler l;
}
