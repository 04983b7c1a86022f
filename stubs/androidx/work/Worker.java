// Stand-in for AndroidX WorkManager's Worker (work-runtime is not in the build: TaskRunner 28 reads its shrunk future field e), named by a library role of unnamed/TaskRunner.kt, unnamed/ActionRunnable; holds only the members those lines call.
package androidx.work;

import unnamed.ResultFuture;

public class Worker extends ListenableWorker {
    public ResultFuture e;

    public Object doWork() {
        return null;
    }

    public Object getForegroundInfo() {
        return null;
    }
}
