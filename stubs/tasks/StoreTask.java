// Stand-in for an internal type of a library, named by a library role of BitmapTask2; holds only the members those lines call.
package tasks;

import store.GuardedStore;

public class StoreTask {
    public StoreTask(GuardedStore p0, int p1) {
    }
}
