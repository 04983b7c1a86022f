// Stand-in for a library's internal utility class, named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public final class Util {
    public static void d(Object closeable) {
    }
}
