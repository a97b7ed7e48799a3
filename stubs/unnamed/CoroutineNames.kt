@file:JvmName("CoroutineNames")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "FunctionName")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

// Bridges: kotlinx.coroutines names as the code calls them.

typealias CoroutineScopeRef = CoroutineScope

/** kotlinx.coroutines' ContextScope. */
fun ContextScope(context: CoroutineContext): CoroutineScope = kotlinx.coroutines.internal.ContextScope(context)
