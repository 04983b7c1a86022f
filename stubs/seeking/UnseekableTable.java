// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package seeking;

import extractor.SeekTable;

public class UnseekableTable extends SeekTable {
    public UnseekableTable(long p0) {
    }
}
