// Stand-in for an internal type of androidx.webkit (its WebView boundary), named by a library role of ProxyTargetHolder; holds only the members those lines call.
package org.chromium.support_lib_boundary;

import android.webkit.WebView;
import java.lang.reflect.InvocationHandler;

public class WebViewProviderFactoryBoundaryInterface {
    public InvocationHandler createWebView(WebView p0) {
        return null;
    }

    public InvocationHandler getProfileStore() {
        return null;
    }

    public InvocationHandler getStatics() {
        return null;
    }

    public String[] getSupportedFeatures() {
        return null;
    }

    public InvocationHandler getWebkitToCompatConverter() {
        return null;
    }
}
