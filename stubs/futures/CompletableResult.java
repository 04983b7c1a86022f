// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package futures;

import concurrent.ObservableFuture;
import outcomes.DeferredResult;

public class CompletableResult {
    public Object value;

    public boolean cancel(boolean interrupt) {
        return false;
    }

    public boolean set(Object result) {
        return false;
    }

    public boolean setFuture(ObservableFuture future) {
        return false;
    }
}
