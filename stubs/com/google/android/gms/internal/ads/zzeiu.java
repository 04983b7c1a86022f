// Stand-in for an internal type of Google Mobile Ads, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.net.Uri;
import android.webkit.WebView;
import com.facebook.ads.MediaView;
import java.lang.reflect.InvocationHandler;

public interface zzeiu {
    default void onPause(MediaView p0) {
    }

    default void onPostMessage(WebView p0, InvocationHandler p1, Uri p2, boolean p3, InvocationHandler p4) {
    }
}
