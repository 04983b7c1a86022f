// Stand-in for an internal type of Google Mobile Ads, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import com.facebook.ads.MediaView;

public interface zzgaw {
    default void j(long p0, zzey p1) {
    }

    default void onEnterFullscreen(MediaView p0) {
    }
}
