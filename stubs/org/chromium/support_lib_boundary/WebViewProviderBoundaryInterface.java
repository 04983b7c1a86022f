// Stand-in for an internal type of androidx.webkit (its WebView boundary), named by a library role of ProxyTargetHolder; holds only the members those lines call.
package org.chromium.support_lib_boundary;

public class WebViewProviderBoundaryInterface {

}
