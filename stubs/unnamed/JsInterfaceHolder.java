// Stand-in for an internal class of Google Mobile Ads, named by a library role of unnamed/DispatchRunnable2, unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

public class JsInterfaceHolder {
    public Object jsInterface;
}
