// Stand-in for an internal type of androidx.webkit (its WebView boundary), named by a library role of ProxyTargetHolder; holds only the members those lines call.
package org.chromium.support_lib_boundary;

import com.facebook.ads.MediaView;

public interface WebMessageListenerBoundaryInterface {
    default void m(String p0) {
    }

    default void onActivityResult(Object p0) {
    }

    default void onPlay(MediaView p0) {
    }
}
