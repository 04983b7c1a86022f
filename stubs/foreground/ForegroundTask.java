// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package foreground;

import concurrent.ObservableFuture;
import futures.CompletableResult;

public class ForegroundTask {
    public CompletableResult future;

    public Worker worker;

    public static class Worker {
        public ObservableFuture getForegroundInfoAsync() {
            return null;
        }
    }
}
