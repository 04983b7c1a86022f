// Stand-in for an internal class of AndroidX WorkManager (SystemForegroundDispatcher), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import java.util.Map;

public class ForegroundDispatcher {
    public WorkDatabaseHolder workManager;
    public final Object lock = new Object();
    public Map workSpecs;
    public Map trackedJobs;
    public Object constraintsTracker;
    public Object taskExecutor;
}
