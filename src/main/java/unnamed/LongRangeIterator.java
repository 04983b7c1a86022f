/*
 * Iterates the longs from the first bound to the last, both included, boxing each value. remove is
 * not supported.
 */
package unnamed;

import java.util.Iterator;

public final class LongRangeIterator implements Iterator, ReadOnlyMarker {
    public final long last;
    public boolean hasRemaining;
    public long current;

    public LongRangeIterator(long j, long j2) {
        this.last = j2;
        // An empty range, where j > j2, starts exhausted, with current parked at last.
        this.hasRemaining = j <= j2;
        this.current = !this.hasRemaining ? this.last : j;
    }

    @Override
    public final boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public final Object next() {
        long j = this.current;
        // The last value goes through the else branch, which clears hasRemaining instead of
        // incrementing, so a range ending at Long.MAX_VALUE never overflows. Example: (3, 4)
        // yields 3, then 4, and then ends.
        if (j != this.last) {
            this.current++;
        } else {
            if (!this.hasRemaining) {
                ErrorReporter.reportNoSuchElement();
                // null is returned if control comes back after the report.
                return null;
            }
            this.hasRemaining = false;
        }
        return Long.valueOf(j);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
