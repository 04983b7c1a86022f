// Stand-in for an internal class of AndroidX WorkManager (WorkerWrapper), named by a library role of unnamed/DispatchRunnable2, unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import androidx.work.ListenableWorker;
import java.util.concurrent.Future;

public class WorkerRunnable {
    public static String TAG;
    public ResultFuture future;
    public CancelableTask spec;
    public CancelableTask workSpec;
    public ListenableWorker worker;
    public Future resultFuture;
    public Result result;

    public void onWorkFinished() {
    }
}
