/*
 * Runs one of two jobs for a TransformLatestFlow host, selected by a mode byte fixed by the public
 * constructor used. Mode 0 passes the stored value and emitter to host.transform; mode 1 collects
 * host.flow through a ChannelFlowCollect wrapper.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ObserveStateCoroutine private constructor(
    private val mode: Byte,
    private val host: TransformLatestFlow,
    private val emitter: FlowCollector<Any?>,
    private val value: Any?,
) : suspend (CoroutineScope) -> Unit {
    constructor(host: TransformLatestFlow, emitter: FlowCollector<Any?>, value: Any?) : this(0, host, emitter, value)

    /**
     * Mode 1 collects host.flow with a fresh ObjectRef and the current scope on each invocation.
     */
    constructor(host: TransformLatestFlow, emitter: FlowCollector<Any?>) : this(1, host, emitter, null)

    override suspend fun invoke(scope: CoroutineScope) {
        // Any mode other than 0 takes the collecting branch.
        when (mode.toInt()) {
            0 -> host.transform(emitter, value)
            else -> {
                val previous = Ref.ObjectRef<Any?>()
                val source = host.flow
                val collectorCo = ChannelFlowCollect(previous, scope, host, emitter, 0.toByte())
                source.collect(collectorCo)
            }
        }
    }
}
