// Stand-in for an internal class of AndroidX concurrent-futures (AbstractFuture.Cancellation), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

public final class CancelledState {
}
