// Stand-in for a library's internal class, named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public class ViewHolderUpdater {
    public static void update(ViewHolderUpdater updater) {
    }
}
