// Stand-in for a library's internal class (a failure helper), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public final class Failures {
    public static void fail(String message) {
    }
}
