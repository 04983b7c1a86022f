// Stand-in for an internal class of AndroidX WorkManager (ListenableWorker.Result), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

public class Result {
}
