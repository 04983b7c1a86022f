// Stand-in for an internal class of AndroidX concurrent-futures (SettableFuture), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

public class SettableResult {
    public boolean set(Object value) {
        return false;
    }

    public boolean setException(Throwable error) {
        return false;
    }
}
