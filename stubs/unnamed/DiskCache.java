// Stand-in for an internal class of a library (a disk LRU cache), named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package unnamed;

import java.io.IOException;

public class DiskCache {
    public boolean initialized;
    public boolean closed;
    public boolean mostRecentTrimFailed;
    public boolean mostRecentRebuildFailed;
    public int redundantOpCount;
    public Object journalWriter;

    public void trimToSize() throws IOException {
    }

    public boolean journalRebuildRequired() {
        return false;
    }

    public void rebuildJournal() throws IOException {
    }
}
