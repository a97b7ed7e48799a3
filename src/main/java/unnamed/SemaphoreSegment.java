/*
 * One segment in a chain of semaphore segments, holding SEGMENT_SIZE atomic slots. Cancelling the
 * entry at an index writes CANCELLED into that slot and then reports the cleanup through
 * onSlotCleaned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;
import kotlin.coroutines.CoroutineContext;

public final class SemaphoreSegment extends SegmentBase {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        this.slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
    }

    @Override // kotlinx.coroutines.internal.Segment
    public final int getNumberOfSlots() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override // unnamed.SegmentBase
    public final void markCancelled(int index, CoroutineContext coroutineContext) {
        // The marker is written before onSlotCleaned runs, so the base class sees the slot already
        // cancelled.
        this.slots.set(index, SemaphoreConstants.CANCELLED);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
