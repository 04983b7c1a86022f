// Stand-in for an internal class of ExoPlayer (analytics event), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public class AnalyticsEventAction {
    public AnalyticsEventAction(byte kind) {
    }
}
