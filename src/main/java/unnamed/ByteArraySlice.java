/*
 * Presents a range of a byte array as a ByteSequence without copying it, so several slices can
 * share one backing array. Every access adds offset to the index, and sub-slices, copies and
 * comparisons all work from offset and length.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzfp;
import com.google.android.gms.internal.play_billing.zzgv;

public final class ByteArraySlice extends ByteSequence {
    public final byte[] bytes;
    public final int offset;
    public final int length;

    public ByteArraySlice(byte[] bytes, int offset, int length) {
        super();
        // zzfp.o checks the range offset to offset + length against the array length before any
        // field is set; its return value is not used here.
        zzfp.o(offset, offset + length, bytes.length);
        this.bytes = bytes;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte a(int index) {
        // The index is relative to the slice, e.g. offset 4 and index 1 read bytes[5].
        return this.bytes[this.offset + index];
    }

    @Override
    public final int b(int seed, int count) {
        return zzgv.a(seed, this.bytes, this.offset, count);
    }

    @Override
    public final int c() {
        return this.length;
    }

    @Override
    public final ByteSequence d(int start, int end) {
        // The value zzfp.o returns becomes the new length. Zero returns the shared zzfp.b;
        // otherwise the new slice shares bytes and adds start to offset, e.g. offset 4 and start 2
        // give offset 6.
        int size = zzfp.o(start, end, this.length);
        if (size == 0) {
            return zzfp.b;
        } else {
            int newOffset = this.offset + start;
            return new ByteArraySlice(this.bytes, newOffset, size);
        }
    }

    @Override
    public final void j(int count, byte[] target) {
        // Copies the first count bytes of the slice into target, starting at target index 0.
        System.arraycopy(this.bytes, this.offset, target, 0, count);
    }

    @Override
    public final void l(ByteSink sink) {
        sink.write(this.bytes, this.offset, this.length);
    }

    @Override
    public final boolean m(zzfp other) {
        // Only ByteArrayWrapper and ByteArraySlice are compared directly; any other zzfp is asked
        // to compare itself against this slice instead.
        boolean isWrapper = other instanceof ByteArrayWrapper;
        if (!isWrapper && !(other instanceof ByteArraySlice)) {
            return other.m(this);
        }
        int otherSize = other.c();
        int length = this.length;
        // This slice must fit inside other. The comparison then uses zzfp.r to check its bytes
        // against the first length bytes of other.
        if (length > otherSize) {
            throw new IllegalArgumentException("Length too large: " + length + length);
        }
        if (length <= other.c()) {
            byte[] bytes = this.bytes;
            int offset = this.offset;
            if (isWrapper) {
                return zzfp.r(bytes, offset, ((ByteArrayWrapper) other).bytes, 0, length);
            }
            if (other instanceof ByteArraySlice) {
                ByteArraySlice slice = (ByteArraySlice) other;
                return zzfp.r(bytes, offset, slice.bytes, slice.offset, length);
            }
            return other.d(0, length).equals(d(offset, length + offset));
        }
        Errors.fail(StringFormatter.concatInts(length, other.c(), "Ran off end of other: 0, ", ", "));
        return false;
    }
}
