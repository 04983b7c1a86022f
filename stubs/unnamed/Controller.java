// Stand-in for an internal class of kotlinx.coroutines (Job), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

import java.util.concurrent.CancellationException;

public interface Controller {
    void cancel(CancellationException cause);
}
