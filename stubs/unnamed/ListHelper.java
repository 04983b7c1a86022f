// Stand-in for an internal type of a library, named by a library role of DispatchHolder; holds only the members those lines call.
package unnamed;

import java.util.List;

public class ListHelper {
    public static Object last(List list) {
        return list.get(list.size() - 1);
    }
}
