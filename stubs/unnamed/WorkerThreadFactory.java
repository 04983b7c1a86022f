// Stand-in for a library-internal type, named by a library role of unnamed/MultiFacade.kt; holds only the members those lines call.
package unnamed;

import java.util.concurrent.ThreadFactory;

public class WorkerThreadFactory implements ThreadFactory {
    public WorkerThreadFactory(byte kind) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
