/*
 * Holds one current value behind a lock and lets any number of collectors watch it, each emitting
 * only when the value differs from the last one it emitted. Each collector takes a slot from
 * AbstractFlowSlots, whose state reference moves between IDLE, PENDING and a parked continuation.
 * compareAndSet writes the value under the lock, then walks the slots outside it to resume parked
 * collectors or mark idle ones pending. A sequence counter is odd while a notify pass runs, so
 * concurrent updates leave their notification to the caller already looping instead of starting a
 * second pass.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

/**
 * Holds one current value, and collectors see only the latest one. A null value is stored as
 * FlowMarkers.NULL_MARKER.
 */
class ConflatedStateHolder(initial: Any?) : AbstractFlowSlots(), Flow<Any?>, FusibleFlow<Any?>, StateFlow, MutableStateFlow {
    @Volatile private var state = initial
    /**
     * Even when no notify pass is running; an update during a pass adds 2, keeping it odd so the
     * running caller sees the change.
     */
    @JvmField var sequence = 0

    override fun createSlot() = SlotImpl()

    @Suppress("UNCHECKED_CAST")
    override fun newSlotArray(): Array<Slot?> = arrayOfNulls<SlotImpl>(2) as Array<Slot?>

    override suspend fun collect(collector: FlowCollector<Any?>): Unit {
        val slot = allocateSlot() as SlotImpl
        try {
            val job = coroutineContext[Job]
            var prev: Any? = null
            while (true) {
                val current = state
                if (job != null && !job.isActive) throw job.getCancellationException()
                // prev starts null, so the first pass always emits; after that a value equal to
                // the last emitted one is skipped.
                if (prev == null || prev != current) {
                    emitTo(collector, current)
                    prev = current
                }
                // Wait until compareAndSet marks this slot pending or resumes it.
                val ref = slot.state
                // Resetting to IDLE consumes any pending notice; if one was set, the loop rereads
                // state without suspending.
                val previous = ref.getAndSet(SlotMarkers.IDLE)!!
                if (previous !== SlotMarkers.PENDING) {
                    suspendCancellableCoroutine<Unit> { cont ->
                        while (!ref.compareAndSet(SlotMarkers.IDLE, cont)) {
                            if (ref.get() !== SlotMarkers.IDLE) {
                                cont.resume(Unit)
                                break
                            }
                        }
                    }
                }
            }
        } finally {
            freeSlot(slot)
        }
    }

    private suspend fun emitTo(
        collector: FlowCollector<Any?>,
        current: Any?,
    ) {
        collector.emit(if (current === FlowMarkers.NULL_MARKER) null else current)
    }

    /**
     * Returns this when the requested buffering adds nothing to conflation: capacity 0, 1 or -2
     * with DROP_OLDEST, or capacity 0 or -3 with SUSPEND; any other request wraps this in
     * ConflatedFlow.
     */
    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBuffer: BufferOverflow,
    ): Flow<Any?> =
        if ((
                (capacity >= 0 && capacity < 2) || capacity == -2
            ) && onBuffer == BufferOverflow.DROP_OLDEST ||
            ((capacity == 0 || capacity == -3) && onBuffer == BufferOverflow.SUSPEND)
        ) {
            this
        } else {
            ConflatedFlow(this, context, capacity, onBuffer)
        }

    override val value: Any?
        get() {
            val v = state
            return if (v === FlowMarkers.NULL_MARKER) null else v
        }

    @Suppress("UNCHECKED_CAST")
    fun compareAndSet(
        expect: Any?,
        update: Any?,
    ): Boolean {
        var curSequence = 0
        var curSlots: Array<Slot?>? = null
        synchronized(this) {
            val cur = state
            // A null expect skips the check, which lets emit overwrite unconditionally; comparison
            // uses equals, not identity.
            if (expect != null && cur != expect) return false
            // Writing a value equal to the current one reports success without notifying any slot.
            if (cur == update) return true
            state = update
            curSequence = sequence
            // An odd sequence means another caller is already notifying the slots.
            if (curSequence and 1 != 0) {
                sequence = curSequence + 2
                return true
            }
            curSequence += 1
            sequence = curSequence
            // Slots are captured under the lock and walked outside it, so resuming collectors does
            // not happen while holding it.
            curSlots = slots
        }
        while (true) {
            val slotArray = curSlots as Array<SlotImpl?>?
            if (slotArray != null) {
                for (slot in slotArray) {
                    if (slot != null) {
                        // Resume a waiting collector, or mark the idle slot pending.
                        val ref = slot.state
                        while (true) {
                            // A null slot state ends the attempt for that slot.
                            val current = ref.get() ?: break
                            if (current === SlotMarkers.PENDING) break
                            if (current === SlotMarkers.IDLE) {
                                if (ref.compareAndSet(current, SlotMarkers.PENDING)) break
                            } else if (ref.compareAndSet(current, SlotMarkers.IDLE)) {
                                (current as CancellableContinuation<Unit>).resume(Unit)
                                break
                            }
                        }
                    }
                }
            }
            synchronized(this) {
                val seq = sequence
                // Example: a call entering at 4 runs its pass at 5; a concurrent update makes it
                // 7, so this check fails and another pass runs with curSequence 7, finally setting
                // 8.
                if (seq == curSequence) {
                    sequence = curSequence + 1
                    return true
                }
                curSlots = slots
                curSequence = seq
            }
        }
    }

    override suspend fun emit(value: Any?) {
        val v = value ?: FlowMarkers.NULL_MARKER
        // This never suspends and always overwrites, since compareAndSet with a null expect cannot
        // return false.
        compareAndSet(null, v)
    }
}
