// Stand-in for an internal class of AndroidX Room (InvalidationTracker), named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package unnamed;

import android.database.Cursor;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;

public class TableInvalidationTracker {
    public Database database;
    public Statement cleanupStatement;
    public AtomicBoolean pendingRefresh;
    public Map<Object, Observer> observerMap;

    public boolean ensureInitialized() {
        return false;
    }

    public static class Database {
        public Lock closeLock;
        public Object openHelper;

        public Cursor query(SimpleQuery query) {
            return null;
        }

        public boolean inTransaction() {
            return false;
        }
    }

    public interface Statement {
        int executeUpdateDelete();
    }

    public interface Observer {
        void notifyInvalidatedTables(Set<Integer> tableIds);
    }
}
