// Stand-in for an internal class of AndroidX WorkManager (WorkConstraintsTracker.listen), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public final class Factory {
    public static Controller listen(EventHandler2 tracker, CancelableTask workSpec, WorkTaskExecutor executor, Object listener) {
        return null;
    }
}
