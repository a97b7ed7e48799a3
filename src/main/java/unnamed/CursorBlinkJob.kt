/*
 * Runs a text field's cursor blink as a coroutine body, with the kind byte choosing the body. Each
 * new job first waits for its predecessor to finish, so only one blink loop drives the state at a
 * time. All alpha writes go through CursorAnimationAccess.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.text.input.internal.CursorAnimationState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay

/**
 * Library copy, its body chosen by kind. Kind 1 is the job that
 * compose-foundation's CursorAnimationState.snapToVisibleAndAnimate launches (WorkerCoroutine
 * case 2): it cancels and joins the previous blink job, shows the cursor, and unless the state
 * animates keeps it shown; otherwise it blinks every 500 ms until cancelled and then hides it.
 */
class CursorBlinkJob(
    private val oldJob: Job?,
    private val state: CursorAnimationState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            1 -> {
                // Joining, not only cancelling, lets the old job's finally block set alpha 0
                // before this job sets alpha 1, so the old hide cannot land after the new show.
                oldJob?.cancelAndJoin()
                try {
                    CursorAnimationAccess.setCursorAlpha(state, 1f)
                    if (!state.animate) awaitCancellation()
                    while (true) {
                        delay(500L)
                        CursorAnimationAccess.setCursorAlpha(state, 0f)
                        delay(500L)
                        CursorAnimationAccess.setCursorAlpha(state, 1f)
                    }
                } finally {
                    // This also runs when the job is cancelled, so a stopped blink leaves the
                    // cursor hidden.
                    CursorAnimationAccess.setCursorAlpha(state, 0f)
                }
            }
            else -> throw IllegalStateException("No coroutine of kind $kind")
        }
    }
}
