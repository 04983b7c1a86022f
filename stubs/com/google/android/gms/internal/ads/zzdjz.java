// Stand-in for an internal interface of Google Mobile Ads, named by a library role of unnamed/Logger3; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public interface zzdjz {
    default void b_4(Object target) {
    }
}
