// Stand-in for an internal class of AndroidX WorkManager (WorkManagerTaskExecutor), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public class WorkManagerConfig {
    public WorkTaskExecutor executor;
}
