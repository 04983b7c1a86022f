// Stand-in for a library's internal throw helper, named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package unnamed;

public final class ThrowHelper {
    public static void fail(String message) {
    }
}
