// Stand-in for an internal class of Google Mobile Ads (a dynamite loader), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package com.google.android.gms.ads.internal.util.client;

import android.content.Context;

public class zzs {
    public static zzs a(Context context) {
        return null;
    }

    public Object b(String className) throws Exception {
        return null;
    }
}
