// Stand-in for an internal class of AndroidX concurrent-futures (SettableFuture), named by a library role of unnamed/DispatchRunnable, unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

import java.util.concurrent.Executor;

public class ResultFuture implements ListenableFuture {
    public Object value;

    public Object get() throws Exception {
        return null;
    }

    public boolean set(Object value) {
        return false;
    }

    public boolean setFuture(ListenableFuture future) {
        return false;
    }

    public boolean setException(Throwable error) {
        return false;
    }

    public void addListener(Runnable listener, Executor executor) {
    }

    public void a(Runnable listener, Executor executor) {
    }
}
