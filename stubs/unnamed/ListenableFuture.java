// Stand-in for the internal ListenableFuture of the shrunk libraries, named by a library role of unnamed/DispatchRunnable, unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

import java.util.concurrent.Executor;

public interface ListenableFuture {
    void a(Runnable listener, Executor executor);
}
