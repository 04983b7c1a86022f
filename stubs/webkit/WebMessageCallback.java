// Stand-in for an internal type of androidx.webkit (its WebView boundary), named by a library role of ProxyTargetHolder; holds only the members those lines call.
package webkit;

import android.net.Uri;
import android.webkit.WebView;
import app.webview.bridge.ReplyProxy;

public class WebMessageCallback {
    public Object onPostMessage(WebView p0, WebMessageData p1, Uri p2, boolean p3, ReplyProxy p4) {
        return null;
    }
}
