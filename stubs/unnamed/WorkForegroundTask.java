// Stand-in for an internal class of AndroidX WorkManager (WorkForegroundRunnable), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

import android.content.Context;
import androidx.work.ListenableWorker;

public class WorkForegroundTask {
    public static String TAG;
    public ResultFuture future;
    public CancelableTask spec;
    public ForegroundUpdater foregroundUpdater;
    public Context context;
    public ListenableWorker worker;
}
