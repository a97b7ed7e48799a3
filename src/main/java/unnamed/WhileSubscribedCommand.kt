/*
 * Turns a subscriber count into sharing commands for the collector. Each positive count starts
 * sharing at once, and a zero count stops it while keeping the replay cache.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

/**
 * Команды шаринга по числу подписчиков: есть подписчики — сразу START; нет — STOP,
 * а STOP_AND_RESET_REPLAY_CACHE только после бесконечной задержки.
 */
internal suspend fun whileSubscribedCommand(collector: FlowCollector<SharingCommand>, count: Int) {
    if (count > 0) {
        collector.emit(SharingCommand.START)
    } else {
        // A zero delay returns at once, so STOP follows without a pause.
        delay(0L)
        collector.emit(SharingCommand.STOP)
        // A delay of Long.MAX_VALUE suspends until cancellation, so after STOP the replay cache is
        // kept while nobody subscribes.
        delay(Long.MAX_VALUE)
        collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
