// Stand-in for an internal type of a library, named by a library role of BitmapTask2; holds only the members those lines call.
package store;

import guard.GuardException;
import tasks.StoreTask;

public class GuardedStore {
    public void runInGuard(Object task) throws GuardException {
    }
}
