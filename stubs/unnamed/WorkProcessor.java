// Stand-in for an internal class of AndroidX WorkManager (Processor), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

public class WorkProcessor {
    public final Object lock = new Object();

    public WorkerRunnable getWorkerWrapper(String workId) {
        return null;
    }
}
