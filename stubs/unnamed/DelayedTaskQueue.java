// Stand-in for an internal class of a library's connection pool, named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

import java.util.ArrayDeque;

public class DelayedTaskQueue {
    public ArrayDeque tasks;
    public long keepAlive;
    public int maxIdle;
    public boolean running;

    public int activeCount(DelayedTask task, long now) {
        return 0;
    }
}
