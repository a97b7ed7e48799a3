package unnamed;

public class LockFreeTaskQueue {
    public static final long CUR_OFFSET;
    private volatile Object _cur$volatile = new QueueSegment(8, false);

    static {
        try {
            CUR_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(LockFreeTaskQueue.class.getDeclaredField("_cur$volatile"));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final boolean addLast(Runnable runnable) {
        while (true) {
            QueueSegment queueSegment = (QueueSegment) UnsafeAccess.UNSAFE.getObjectVolatile(this, CUR_OFFSET);
            int addLast = queueSegment.addLast(runnable);
            if (addLast == 0) {
                return true;
            }
            if (addLast == 1) {
                QueueSegment next = queueSegment.next();
                while (!UnsafeAccess.UNSAFE.compareAndSwapObject(this, CUR_OFFSET, queueSegment, next) && UnsafeAccess.UNSAFE.getObjectVolatile(this, CUR_OFFSET) == queueSegment) {
                }
            } else if (addLast == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            QueueSegment queueSegment = (QueueSegment) UnsafeAccess.UNSAFE.getObjectVolatile(this, CUR_OFFSET);
            if (queueSegment.close()) {
                return;
            }
            QueueSegment next = queueSegment.next();
            while (!UnsafeAccess.UNSAFE.compareAndSwapObject(this, CUR_OFFSET, queueSegment, next) && UnsafeAccess.UNSAFE.getObjectVolatile(this, CUR_OFFSET) == queueSegment) {
            }
        }
    }

    public final int size() {
        QueueSegment queueSegment = (QueueSegment) UnsafeAccess.UNSAFE.getObjectVolatile(this, CUR_OFFSET);
        long longVolatile = UnsafeAccess.UNSAFE.getLongVolatile(queueSegment, QueueSegment.STATE_OFFSET);
        return 1073741823 & ((((int) ((1152921503533105152L & longVolatile) >> 30)) & 1073741823) - ((int) (longVolatile & 1073741823)));
    }

    public final Object removeFirstOrNull() {
        Object removeFirstOrNull;
        while (true) {
            QueueSegment queueSegment = (QueueSegment) UnsafeAccess.UNSAFE.getObjectVolatile(this, CUR_OFFSET);
            removeFirstOrNull = queueSegment.removeFirstOrNull();
            if (removeFirstOrNull != QueueSegment.EMPTY_ITEM) {
                break;
            }
            QueueSegment next = queueSegment.next();
            while (!UnsafeAccess.UNSAFE.compareAndSwapObject(this, CUR_OFFSET, queueSegment, next) && UnsafeAccess.UNSAFE.getObjectVolatile(this, CUR_OFFSET) == queueSegment) {
            }
        }
        return removeFirstOrNull;
    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
