// Stand-in for an internal class of AndroidX WorkManager, named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public final class WorkLogTags {
    public static String TAG;
}
