// Stand-in for an internal class of kotlinx.coroutines (Job), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

public class TrackingJob {
}
