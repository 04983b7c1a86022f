// Stand-in for an internal type of a library, named by a library role of TaskRunnable; holds only the members those lines call.
package m7;

import java.util.Map;

public class d_2 {
    public Map<String, Object> c;
}
