// Stand-in for an internal class of AndroidX WorkManager, named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

import android.content.Context;
import java.util.UUID;

public class ForegroundUpdateTask implements Runnable {
    public ForegroundUpdateTask(ForegroundUpdater updater, ResultFuture future, UUID id, ForegroundNotification info, Context context, byte kind) {
    }

    public void run() {
    }
}
