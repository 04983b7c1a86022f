// Stand-in for a library's internal class (a serial executor), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

public class TaskQueue {
    public final Object lock = new Object();

    public void scheduleNext() {
    }
}
