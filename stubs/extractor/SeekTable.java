// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package extractor;

public class SeekTable {
    public long getDurationUs() {
        return 0;
    }

    public boolean isSeekable() {
        return false;
    }
}
