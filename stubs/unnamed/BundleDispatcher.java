// Stand-in for a library's internal class, named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

public class BundleDispatcher {
    public SyncExecutor executor;
    public Callback callback;

    public interface Callback {
        void onComplete();
    }
}
