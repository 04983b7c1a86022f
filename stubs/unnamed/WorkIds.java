// Stand-in for an internal class of AndroidX WorkManager, named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

public final class WorkIds {
    public static Object generationalId(CancelableTask workSpec) {
        return null;
    }
}
