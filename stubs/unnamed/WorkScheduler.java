// Stand-in for an internal class of AndroidX WorkManager (GreedyScheduler), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

public class WorkScheduler {
    public static String TAG;
    public Delegate delegate;

    public interface Delegate {
        void schedule(CancelableTask workSpec);
    }
}
