// Stand-in for an internal class of ExoPlayer (analytics collector), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public class ViewModelHolder {
    public Listeners listeners;

    public long currentEventTime() {
        return 0L;
    }

    public void sendEvent(long eventTime, int eventFlag, AnalyticsEventAction action) {
    }

    public interface Listeners {
        void release();
    }
}
