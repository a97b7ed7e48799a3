package unnamed

import kotlinx.coroutines.CoroutineScope

class ObserveStateCoroutine private constructor(
    private val mode: Byte,
    private val host: Host,
    private val emitter: FlowCollector,
    private val value: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Mode 0 forwards the single value through host.transform.
     */
    constructor(host: Host, emitter: FlowCollector, value: Any?) : this(0, host, emitter, value)

    /**
     * Mode 1 collects host.flow with a fresh ResultBox and the current scope on each invocation.
     */
    constructor(host: Host, emitter: FlowCollector) : this(1, host, emitter, null)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode.toInt()) {
            0 -> host.transform(emitter, value)
            else -> {
                val wt = ResultBox()
                val source = host.flow
                val collectorCo = ChannelFlowCollect(wt, scope, host, emitter, 0.toByte())
                source.collect(collectorCo)
            }
        }
    }
}
