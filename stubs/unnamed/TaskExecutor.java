// Stand-in for a library's internal executor, named by a library role of unnamed/DispatchRunnable2, unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

public class TaskExecutor {
    public Object dispatcher;

    public void execute(Runnable task) {
    }
}
