// Stand-in for an internal class of Google Mobile Ads (a settable future), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public interface zzhed {
    default void j(Throwable error) {
    }

    default void g(Object value) {
    }
}
