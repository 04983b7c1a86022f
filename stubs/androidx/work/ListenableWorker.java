// Stand-in for AndroidX WorkManager's ListenableWorker (work-runtime is not in the build: its library roles name shrunk members that the served release does not have), named by a library role of unnamed/DispatchRunnable, unnamed/DispatchRunnable2; holds only the members those lines call.
package androidx.work;

import android.content.Context;
import android.os.Bundle;
import java.util.UUID;
import java.util.concurrent.Executor;
import unnamed.ListenableFuture;

public class ListenableWorker {
    public UUID getId() {
        return null;
    }

    public ListenableFuture startWork() {
        return null;
    }

    public Bundle getInputData() {
        return null;
    }

    public WorkerFactory getWorkerFactory() {
        return null;
    }

    public Context getApplicationContext() {
        return null;
    }

    public Executor getBackgroundExecutor() {
        return null;
    }
}
