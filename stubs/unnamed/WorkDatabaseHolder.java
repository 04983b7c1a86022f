// Stand-in for an internal class of AndroidX WorkManager (WorkManagerImpl), named by a library role of unnamed/DispatchRunnable, unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import android.content.Context;

public class WorkDatabaseHolder {
    public Database workDatabase;
    public Object trackers;
    public Object taskExecutor;
    public WorkProcessor processor;

    public static WorkDatabaseHolder getInstance(Context context) {
        return null;
    }

    public interface Database {
        WorkSpecDao workSpecDao();
    }
}
