// Stand-in for an internal class of AndroidX WorkManager (Logger), named by a library role of unnamed/DispatchRunnable (and of unnamed/ComponentFactory: the report* members); holds only the members those lines call.
package unnamed;

public class Logger {
    public int b;

    public static Logger e() {
        return null;
    }

    public static void reportArgument(String message) {
    }

    public static void reportNull(String message) {
    }

    public static void reportState(String message) {
    }

    public void a(String tag, String message) {
    }

    public void c(String tag, String message) {
    }
}
