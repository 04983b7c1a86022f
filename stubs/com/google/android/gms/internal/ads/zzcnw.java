// Stand-in for an internal type of Google Mobile Ads, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import com.facebook.ads.MediaView;

public interface zzcnw {
    default void k(Bundle p0) {
    }

    default void onExitFullscreen(MediaView p0) {
    }
}
