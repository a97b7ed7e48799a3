/*
 * Suspends for delayMillis in two steps, then sends a cancel event to the owner's listener, if
 * set.
 */
package unnamed

import kotlinx.coroutines.delay

class DelayedNotifyJob(
    private val delayMillis: Long,
    private val owner: DelayOwner
) {
    suspend fun run() {
        // Below 8 this delay returns at once, so the total wait is at least 8 ms.
        delay(delayMillis - 8)
        delay(8)
        owner.listener?.onEvent(DelayCancelHandler(DelayCancel(delayMillis)))
    }
}
