// Stand-in for AndroidX RecyclerView's StaggeredGridLayoutManager as the shrunk library had it (its checkForGaps as B0; the served class keeps that method package-private), named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package unnamed;

public class StaggeredGridLayoutManager {
    public boolean B0() {
        return false;
    }
}
