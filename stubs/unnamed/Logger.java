// Stand-in for an internal class of AndroidX WorkManager (Logger), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public class Logger {
    public int b;

    public static Logger e() {
        return null;
    }

    public void a(String tag, String message) {
    }

    public void c(String tag, String message) {
    }
}
