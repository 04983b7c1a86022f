// Stand-in for an internal class of AndroidX WorkManager (a direct executor), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

import java.util.concurrent.Executor;

public class InlineExecutor implements Executor {
    public InlineExecutor(byte kind) {
    }

    public void execute(Runnable command) {
    }
}
