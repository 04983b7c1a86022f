// Stand-in for a library-internal type, named by a library role of unnamed/ComponentFactory; holds only the members those lines call.
package unnamed;

import java.util.Map;

public class PrioritySchedule {
    public PrioritySchedule(Object clock, Map configs) {
    }
}
