// Stand-in for an internal class of AndroidX WorkManager (Logger), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

public class WorkLogger {
    public int minLevel;

    public static WorkLogger get() {
        return null;
    }

    public void error(String tag, String message) {
    }

    public void error(String tag, String message, Throwable error) {
    }

    public void debug(String tag, String message) {
    }
}
