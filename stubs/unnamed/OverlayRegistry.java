// Stand-in for a library's internal class (an overlay service client), named by a library role of unnamed/TaskRunnable; holds only the members those lines call.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class OverlayRegistry {
    public ConcurrentHashMap activeOverlays;
}
