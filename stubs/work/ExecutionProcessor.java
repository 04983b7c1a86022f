// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package work;

import java.util.ArrayList;

public class ExecutionProcessor {
    public ArrayList listeners;

    public Object lock;
}
