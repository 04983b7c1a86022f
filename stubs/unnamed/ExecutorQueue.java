// Stand-in for an internal class of kotlinx.coroutines (LimitedDispatcher), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ExecutorQueue {
    public static AtomicIntegerFieldUpdater<ExecutorQueue> RUNNING_WORKERS;
    public final Object lock = new Object();
    public Object dispatcher;

    public Runnable obtainTask() {
        return null;
    }
}
