// Stand-in for an internal class of AndroidX WorkManager (WorkConstraintsTracker), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public class EventHandler2 {
    public EventHandler2(Object trackers) {
    }

    public boolean areAllConstraintsMet(CancelableTask workSpec) {
        return false;
    }
}
