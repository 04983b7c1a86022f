// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package work;

import workmodel.WorkKey;

public class ExecutionListener {
    public void onExecuted(WorkKey key, boolean needsReschedule) {
    }
}
