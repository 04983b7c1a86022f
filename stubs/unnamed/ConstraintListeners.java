// Stand-in for an internal class of AndroidX WorkManager (WorkConstraintsTracker.listen), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

public final class ConstraintListeners {
    public static TrackingJob listen(Object tracker, CancelableTask workSpec, Object dispatcher, ForegroundDispatcher listener) {
        return null;
    }
}
