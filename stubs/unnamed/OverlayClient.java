// Stand-in for a library's internal class (an overlay service client), named by a library role of unnamed/TaskRunnable; holds only the members those lines call.
package unnamed;

public class OverlayClient {
    public Object registry;
}
