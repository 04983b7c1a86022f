// Stand-in for an internal type of androidx.webkit (its WebView boundary), named by a library role of ProxyTargetHolder; holds only the members those lines call.
package webkit;

public class WebMessageData {
    public WebMessageData(Object p0, Object[] p1) {
    }
}
