// Stand-in for an internal class of Google Mobile Ads (future helpers), named by a library role of unnamed/DispatchRunnable2, unnamed/ActionRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutionException;

public final class zzheh {
    public static Object m(Object future) throws ExecutionException {
        return null;
    }

    public static <T> T a(zzdwi signal) {
        return null;
    }

    public static <T> T b(Throwable error) {
        return null;
    }
}
