// Stand-in for a library's internal class, named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

import java.util.Set;

public class ServiceListener {
    public Set activeKeys;
}
