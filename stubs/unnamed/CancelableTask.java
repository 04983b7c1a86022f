// Stand-in for an internal class of AndroidX WorkManager (WorkSpec), named by a library role of unnamed/DispatchRunnable, unnamed/DispatchRunnable2, unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

public class CancelableTask {
    public String id;
    public String workerClassName;

    public boolean hasConstraints() {
        return false;
    }
}
