// Stand-in for an internal class of Google Mobile Ads (its logger), named by a library role of unnamed/DispatchRunnable2, unnamed/ActionRunnable; holds only the members those lines call.
package com.google.android.gms.ads.internal.util;

public final class zze {
    public static int b;

    public static void k(String message) {
    }
}
