// Stand-in for AndroidX WorkManager's ConstraintTrackingWorker (work-runtime is not in the build: the library roles read its shrunk fields), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package androidx.work.impl.workers;

import futures.CompletableResult;
import androidx.work.ListenableWorker;
import unnamed.ResultFuture;

public class ConstraintTrackingWorker extends ListenableWorker {
    public ResultFuture h;
    public ListenableWorker i;
    public Object e;
    public final Object f = new Object();
    public boolean g;

    public final Object b = new Object();
    public boolean c;
    public CompletableResult d;
}
