// Stand-in for an internal class of AndroidX WorkManager (WorkForegroundUpdater), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

import java.util.concurrent.Executor;

public class ForegroundUpdater {
    public Executor taskExecutor;
}
