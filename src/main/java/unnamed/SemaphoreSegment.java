package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends SegmentBase {
    public final AtomicReferenceArray slots = new AtomicReferenceArray<>(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long onCancellationCb, SemaphoreSegment bool, int context) {
        super(onCancellationCb, bool, context);
    }

    @Override
    public final int getSegmentSize() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    /**
     * Marks the cancelled slot with CANCELLED before calling cleanPrev. The index must lie in 0 to
     * SEGMENT_SIZE - 1, or set throws.
     */
    @Override
    public final void onCancellation(int onCancellationCb, CancellationCause bool) {
        SlotMarker marker = SemaphoreConstants.CANCELLED;
        this.slots.set(onCancellationCb, marker);
        cleanPrev();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + "]";
    }
}
