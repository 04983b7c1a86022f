// Stand-in for a library's internal class, named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import java.util.Map;

public class HsdpClient {
    public Map pendingCalls;
}
