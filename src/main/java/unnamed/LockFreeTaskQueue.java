/*
 * A lock-free task queue built from a chain of QueueSegment objects. The current segment is held
 * in a volatile field and swapped through Unsafe compare-and-swap. Each operation works on the
 * segment it reads. When that segment cannot serve the call, the thread helps move the field to
 * cur.next() and then retries with whatever segment is current.
 */
package unnamed;

public class LockFreeTaskQueue {
    public static final long CUR_OFFSET;
    private volatile Object _cur$volatile = new QueueSegment(8, false);

    static {
        try {
            // The field offset is resolved once for Unsafe access; any reflection failure is
            // rethrown from the static initializer.
            CUR_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(LockFreeTaskQueue.class.getDeclaredField("_cur$volatile"));
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public final boolean addLast(Runnable runnable) {
        while (true) {
            QueueSegment cur = (QueueSegment) UnsafeAccess.UNSAFE.getObjectVolatile(this, CUR_OFFSET);
            int result = cur.addLast(runnable);
            // Result 0 means the task was added; 1 means the segment must be replaced by its
            // successor and the loop retries; 2 returns false without adding.
            if (result == 0) {
                return true;
            }
            if (result == 1) {
                QueueSegment next = cur.next();
                // The CAS is retried only while the field still holds cur; if another thread has
                // already advanced it, the loop stops and the outer loop reads the field again.
                while (!UnsafeAccess.UNSAFE.compareAndSwapObject(this, CUR_OFFSET, cur, next) && UnsafeAccess.UNSAFE.getObjectVolatile(this, CUR_OFFSET) == cur) {
                }
            } else if (result == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            QueueSegment cur = (QueueSegment) UnsafeAccess.UNSAFE.getObjectVolatile(this, CUR_OFFSET);
            // close returns only once some segment's close succeeds; otherwise it advances and
            // tries the next segment.
            if (cur.close()) {
                return;
            }
            QueueSegment next = cur.next();
            while (!UnsafeAccess.UNSAFE.compareAndSwapObject(this, CUR_OFFSET, cur, next) && UnsafeAccess.UNSAFE.getObjectVolatile(this, CUR_OFFSET) == cur) {
            }
        }
    }

    public final int size() {
        QueueSegment cur = (QueueSegment) UnsafeAccess.UNSAFE.getObjectVolatile(this, CUR_OFFSET);
        long state = UnsafeAccess.UNSAFE.getLongVolatile(cur, QueueSegment.STATE_OFFSET);
        // The state packs one 30-bit index in bits 30 to 59 and another in bits 0 to 29; masking
        // their difference to 30 bits handles wraparound, so for example 2 and 1073741823 give 3.
        return 1073741823 & ((((int) ((1152921503533105152L & state) >> 30)) & 1073741823) - ((int) (state & 1073741823)));
    }

    public final Object removeFirstOrNull() {
        Object element;
        while (true) {
            QueueSegment cur = (QueueSegment) UnsafeAccess.UNSAFE.getObjectVolatile(this, CUR_OFFSET);
            element = cur.removeFirstOrNull();
            // Any value other than EMPTY_ITEM, including null, is returned as it is; EMPTY_ITEM
            // makes the thread advance and retry.
            if (element != QueueSegment.EMPTY_ITEM) {
                break;
            }
            QueueSegment next = cur.next();
            while (!UnsafeAccess.UNSAFE.compareAndSwapObject(this, CUR_OFFSET, cur, next) && UnsafeAccess.UNSAFE.getObjectVolatile(this, CUR_OFFSET) == cur) {
            }
        }
        return element;
    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
