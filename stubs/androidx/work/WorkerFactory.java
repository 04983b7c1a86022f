// Stand-in for AndroidX WorkManager's WorkerFactory (work-runtime is not in the build), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package androidx.work;

import android.content.Context;

public class WorkerFactory {
    public ListenableWorker a(Context context, String className, Object parameters) {
        return null;
    }
}
