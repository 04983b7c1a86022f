// Stand-in for a library-internal type, named by a library role of unnamed/ComponentFactory; holds only the members those lines call.
package unnamed;

import java.util.Set;

public class ScheduleEntry {
    public ScheduleEntry(long delta, long maxAllowedDelay, Set flags) {
    }
}
