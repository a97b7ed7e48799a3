/*
 * Runs one step of an image scan as a suspending body and hands the step's result to a callback.
 * The kind byte fixed at construction is the step number. invoke suspends in ImageScan.runStep and
 * calls ScanCallback.onStep only after that returns, so a step that throws never reaches the
 * callback.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A scan of one image whose work runs as two steps side by side (GigaChatTask state 3). */
interface ImageScan {
    /** Runs step [step] (1 or 2) and returns what it found. */
    suspend fun runStep(step: Int): Any?
}

/** Receives the result of each finished step of an [ImageScan]. */
fun interface ScanCallback {
    fun onStep(step: Int, result: Any?)
}

/**
 * The child jobs of GigaChatTask state 3, chosen by kind: kinds 1 and 2 run that
 * step of the scan and hand its result to the callback.
 */
class ScanStepTask(
    private val scan: ImageScan,
    private val callback: ScanCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any other kind throws only when invoked, not when the task is built.
        when (val step = kind.toInt()) {
            1, 2 -> callback.onStep(step, scan.runStep(step))
            else -> throw IllegalStateException("No scan step of kind $kind")
        }
    }
}
