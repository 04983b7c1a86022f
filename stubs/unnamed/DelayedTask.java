// Stand-in for an internal class of a library (a pooled connection / scheduled task), named by a library role of unnamed/DispatchRunnable, unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

public class DelayedTask {
    public long idleSince;
    public Object resource;
    public long scheduledTime;

    public void runTask() {
    }
}
