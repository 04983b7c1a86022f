/*
 * A lazy view of the source sequence from startIndex up to, but not including, endIndex. take and
 * drop narrow that range without reading any element, and iteration goes through
 * SlicedSequenceIterator.
 */
package unnamed;

import java.util.Iterator;

public final class SlicedSequence implements ValueSequence, SliceableSequence {
    public final ValueSequence source;
    public final int startIndex;
    public final int endIndex;

    public SlicedSequence(ValueSequence sequence, int startIndex, int endIndex) {
        this.source = sequence;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        // Bad bounds are rejected through ArgumentChecks; start 0 with end 0 is allowed and gives
        // an empty slice.
        if (startIndex < 0) {
            ArgumentChecks.throwIllegalArgument(FilterListHelper.messageWithValue(startIndex, "startIndex should be non-negative, but is "));
            throw null;
        }
        if (endIndex < 0) {
            ArgumentChecks.throwIllegalArgument(FilterListHelper.messageWithValue(endIndex, "endIndex should be non-negative, but is "));
            throw null;
        }
        if (endIndex < startIndex) {
            ArgumentChecks.throwIllegalArgument(FilterListHelper.messageWithValues(endIndex, startIndex, "endIndex should be not less than startIndex, but was ", " < "));
            throw null;
        }
    }

    @Override // unnamed.SliceableSequence
    public final ValueSequence drop(int i) {
        int i2 = this.endIndex;
        int i3 = this.startIndex;
        // Dropping fewer items than the slice holds moves the start: with start 2 and end 7, drop
        // 3 gives start 5 and end 7, while dropping 5 or more gives the empty sequence.
        if (i < i2 - i3) {
            return new SlicedSequence(this.source, i3 + i, i2);
        }
        return EmptyValueSequence.INSTANCE;
    }

    @Override // unnamed.ValueSequence
    public final Iterator iterator() {
        return new SlicedSequenceIterator(this);
    }

    @Override // unnamed.SliceableSequence
    public final ValueSequence take(int i) {
        int i2 = this.endIndex;
        int i3 = this.startIndex;
        // Taking at least as many items as the slice holds returns this unchanged; with start 2
        // and end 7, take 3 gives start 2 and end 5.
        return i >= i2 - i3 ? this : new SlicedSequence(this.source, i3, i3 + i);
    }
}
