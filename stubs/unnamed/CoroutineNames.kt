@file:JvmName("CoroutineNames")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "FunctionName")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Bridges: kotlinx.coroutines functions that the code cannot call by their own names as it calls them.

/** kotlinx.coroutines' ContextScope (internal): a scope of exactly this context. */
fun ContextScope(context: CoroutineContext): CoroutineScope = kotlinx.coroutines.internal.ContextScope(context)

/** kotlinx.coroutines' builders, called with their `$default` mask. */
object CoroutineBuilders {
    /**
     * launch with the start argument dropped: a set bit 1 of the `$default` mask means "no context
     * given"; the coroutine starts as by default.
     */
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!, block = block)
}
