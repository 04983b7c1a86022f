// Stand-in for an internal type of Google Mobile Ads, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;
import com.facebook.ads.MediaView;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface zzcnv {
    default WebViewProviderBoundaryInterface createWebView(WebView p0) {
        return null;
    }

    default ur f(int p0, zzbg p1, int[] p2) {
        return null;
    }

    default void onVolumeChange(MediaView p0, float p1) {
    }
}
