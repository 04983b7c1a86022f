// Stand-in for an internal class of AndroidX WorkManager (Result.Retry), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public final class RetryResult {
}
