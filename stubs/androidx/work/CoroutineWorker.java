// Stand-in for AndroidX WorkManager's CoroutineWorker (work-runtime is not in the build), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package androidx.work;

import unnamed.Controller;
import unnamed.ResultFuture;

public class CoroutineWorker extends ListenableWorker {
    public ResultFuture f;
    public Controller e;
}
