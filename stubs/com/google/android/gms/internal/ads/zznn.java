// Stand-in for an internal type of Google Mobile Ads, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import com.facebook.ads.MediaView;
import com.google.android.gms.common.ConnectionResult;

public interface zznn {
    default void n(ConnectionResult p0) {
    }

    default void onFullscreenBackground(MediaView p0) {
    }
}
