// Stand-in for an internal type of a library, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package app.webview.bridge;

public class FeatureSupport {
    public static FeatureSupport WEB_MESSAGE_ARRAY_BUFFER;

    public boolean isSupported() {
        return false;
    }
}
