// Stand-in for a library's internal class (a count-down completion), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public class CountDownLatchHolder {
    public final Object lock = new Object();
    public boolean done;
    public long count;
    public Exception failure;

    public void complete() {
    }
}
