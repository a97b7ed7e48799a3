/*
 * Collects the source's events into an ActionCoroutine bound to holder, passing mode 0 when mode
 * is 0 and mode 1 for any other value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SequencedActionCoroutine(
    private val collector: EventSource,
    private val holder: LaunchState,
    private val mode: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode.toInt()) {
            0 -> collector.events.collect(ActionCoroutine(holder, 0.toByte()))
            else -> collector.events.collect(ActionCoroutine(holder, 1.toByte()))
        }
    }
}
