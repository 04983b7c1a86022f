// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package app.photoeditor.tasks;

import java.util.List;

public class ValueCollector {
    public List<Object> pending;

    public List<Object> values;
}
