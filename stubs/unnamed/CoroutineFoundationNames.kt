// Bridges for the library copies of kotlinx.coroutines, kotlin stdlib and Compose foundation
// (DelegatedProperty, SemaphoreSegment, DispatchedCoroutine, ConflatedStateHolder, LockFreeTaskQueue,
// the fling, insets and text-selection copies ...): real classes where reachable, small replacements
// where the library keeps them private, and stand-ins for what is not identified (their work fails
// with UnsupportedOperationException).
@file:JvmName("CoroutineFoundationNames")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE",
    "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNREACHABLE_CODE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import android.view.GestureDetector
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.internal.systemProp
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.animation.core.animate
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

private fun notIdentified(what: String): Nothing = throw UnsupportedOperationException("$what: library code not identified")

// ---- kotlin stdlib -----------------------------------------------------------------------------

/** kotlin.jvm.internal.Reflection's ReflectionFactory (private in the library). */
object ReflectionFactoryHolder {
    @JvmField val factory: Any = kotlin.jvm.internal.Reflection::class.java.getDeclaredField("factory").apply { isAccessible = true }.get(null)
}

/** kotlin's TransformingSequence (its sequence and transformer are private): a replacement holding both. */
class SourceHolder(@JvmField val sequence: Sequence<Any?>, @JvmField val mapper: (Any?) -> Any?)

// ---- kotlinx.coroutines ------------------------------------------------------------------------

/** kotlinx.coroutines' Semaphore constants (private in SemaphoreKt): segment size and the cancelled-slot marker. */
object SemaphoreConstants {
    @JvmField val SEGMENT_SIZE: Int = systemProp("kotlinx.coroutines.semaphore.segmentSize", 16)
    /**
     * This is a fresh Symbol, and Symbol is compared by reference, so it never matches the
     * CANCELLED marker inside kotlinx.coroutines' own semaphore; only segments of this copy
     * recognise it. SlotMarkers.IDLE, SlotMarkers.PENDING and QueueSegment.EMPTY_ITEM are fresh
     * markers in the same way.
     */
    @JvmField val CANCELLED: Any = kotlinx.coroutines.internal.Symbol("CANCELLED")
}

/** kotlinx.coroutines' Segment, whose onCancellation the copy implements without the cause, as markCancelled. */
abstract class SegmentBase(id: Long, prev: SegmentBase?, pointers: Int) :
    kotlinx.coroutines.internal.Segment<SegmentBase>(id, prev, pointers) {
    abstract fun markCancelled(index: Int, context: CoroutineContext)

    override fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext) = markCancelled(index, context)
}

/** Stand-in for kotlinx.coroutines' ScopeCoroutine with the members the copy uses: its continuation, afterCompletion and afterResume. */
abstract class ScopeCoroutine(@JvmField val context: CoroutineContext, @JvmField val continuation: Continuation<Any?>) {
    abstract fun afterCompletion(state: Any?)

    abstract fun afterResume(state: Any?)
}

/** kotlinx.coroutines' resumeCancellableWith, given a Result in its unboxed form. */
object ResumeHelper {
    @JvmStatic fun resumeCancellable(continuation: Continuation<Any?>, result: Any?) =
        continuation.resumeCancellableWith(if (result is Result.Failure) Result.failure(result.exception) else Result.success(result))
}

/** kotlinx.coroutines' recoverResult (without stack-trace recovery), as an unboxed Result. */
object StateResults {
    /**
     * The cause is returned exactly as stored. kotlinx.coroutines' recoverResult may instead hand
     * back a copy of the exception with a recovered stack trace when stack-trace recovery is
     * enabled.
     */
    @JvmStatic fun toResult(state: Any?): Any? = if (state is CompletedExceptionally) kotlin.createFailure(state.cause) else state
}


/** Stand-in for the main dispatcher as DefaultDelayHolder reads it: a Delay with its immediate dispatcher. */
abstract class MainThreadDispatcher : kotlinx.coroutines.Delay {
    @JvmField var immediate: MainThreadDispatcher? = null
}

/** Stand-in for the holder of the main dispatcher (not identified). */
object MainDispatcherHolder {
    /**
     * Initializing this field throws, so the first access to MainDispatcherHolder fails with
     * ExceptionInInitializerError wrapping the UnsupportedOperationException, and later accesses
     * fail with NoClassDefFoundError. The same holds for DispatcherRegistry, CoroutineEnvironment
     * and FlagsHolder below, whereas kotlinx.coroutines hands back a working dispatcher.
     */
    @JvmField val dispatcher: MainThreadDispatcher? = notIdentified("MainDispatcherHolder")
}

/** Stand-in for the holder of the default dispatcher (not identified). */
object DispatcherRegistry {
    @JvmField val defaultDispatcher: CoroutineDispatcher = notIdentified("DispatcherRegistry")
}

/** Stand-in for a kotlinx.coroutines environment flag (not identified). */
object CoroutineEnvironment {
    @JvmField val value: Int = notIdentified("CoroutineEnvironment")
}

/** Stand-in for the flags DefaultDispatcherHolder initializes with it (not identified). */
object FlagsHolder {
    @JvmField val FLAGS: Int = notIdentified("FlagsHolder")
}

/** Stand-in (not identified): the class whose awaitState AwaitStateContinuation resumes. */
class ActionRequest {
    fun awaitState(continuation: Continuation<*>, callback: ((Any?) -> Any?)?): Any? = notIdentified("ActionRequest.awaitState")
}

/** Stand-in (not identified): the suspend call SuspendResultContinuation resumes. */
object UnidentifiedSuspendCall {
    @JvmStatic fun call(continuation: Continuation<*>): Any? = notIdentified("UnidentifiedSuspendCall")
}

/** kotlinx.coroutines' ChannelFlowTransformLatest as the copy reads it (its transform and flow are private): a replacement. */
interface TransformLatestFlow {
    val flow: Flow<Any?>

    suspend fun transform(collector: FlowCollector<Any?>, value: Any?)
}

/** transformLatest's collector (kind 0): cancels the previous transform, then runs the next one undispatched. */
class ChannelFlowCollect(
    private val previous: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    private val scope: CoroutineScope,
    private val host: TransformLatestFlow,
    private val collector: FlowCollector<Any?>,
    kind: Byte,
) : FlowCollector<Any?> {
    init {
        if (kind != 0.toByte()) notIdentified("ChannelFlowCollect kind $kind")
    }

    override suspend fun emit(value: Any?) {
        (previous.element as Job?)?.let {
            it.cancel(ChildCancelledException())
            it.join()
        }
        previous.element = scope.launch(start = CoroutineStart.UNDISPATCHED, block = ObserveStateCoroutine(host, collector, value))
    }
}

// ---- merged token (SharingStarted / ViewModelProvider.Factory) ---------------------------------

/** kotlinx.coroutines' SharingStarted role of the merged token (its command is not called). */
interface StartPolicy

/** A model class reference as the merged factory reads it: its Java class. */
class ClassRef(@JvmField val javaClass: Class<*>)

/** lifecycle's ViewModelProvider.Factory as the merged token implements it. */
interface ModelFactory {
    fun create(cls: Class<*>): ViewModel

    fun create(cls: Class<*>, params: CreationExtras): ViewModel

    fun create(classRef: ClassRef, params: CreationExtras): ViewModel
}

/** lifecycle's NewInstanceFactory: the class's no-argument constructor. */
object NewInstanceFactory {
    /**
     * Unlike lifecycle's NewInstanceFactory, which rethrows a missing or inaccessible no-argument
     * constructor as a RuntimeException naming the class, this lets NoSuchMethodException,
     * InstantiationException or IllegalAccessException propagate unwrapped. An instance that is
     * not a ViewModel fails with ClassCastException.
     */
    @JvmStatic fun instantiate(cls: Class<*>): ViewModel = cls.getDeclaredConstructor().newInstance() as ViewModel
}

/** Stand-in (not identified): the merged token's gesture listener; it handles no gesture. */
class TouchGestureListener(@JvmField val owner: Any?) : GestureDetector.SimpleOnGestureListener()

/** Stand-in (not identified): the source the merged token's mode 8 is built from. */
class InitSource


// ---- Compose ------------------------------------------------------------------------------------

/** Stand-in for foundation-layout's insets-consuming modifier node as the copy overrides it (the library's InsetsConsumingModifier is no Modifier.Node). */
abstract class InsetsConsumingNode : Modifier.Node() {
    abstract fun calculateInsets(ancestorConsumedInsets: androidx.compose.foundation.layout.WindowInsets): androidx.compose.foundation.layout.WindowInsets
}

/** Stand-in (not identified): the registry a LayerNode registers with while attached. */
interface ObserverRegistry {
    fun register(node: Modifier.Node)

    fun unregister(node: Modifier.Node)
}

/** Stand-in (not identified): holds a LayerNode's registry. */
class ObserverHolder(@JvmField val registry: ObserverRegistry)

/** foundation-layout's CrossAxisAlignment (sealed, internal) as the copy overrides it; stand-in. */
abstract class CrossAxisAlignment {
    abstract fun align(size: Int, placeableSize: Int, layoutDirection: LayoutDirection): Int
}

/** The manager's current value. */
fun SelectionController.currentValue(): SelectionState = value

/** Clipboard.setClipEntry without suspending: the platform clipboard's setPrimaryClip, as Android's Clipboard does. */
fun Clipboard.setPrimaryClip(clip: ClipEntry) = nativeClipboard.setPrimaryClip(clip.clipData)

// ---- ConflatedStateHolder: kotlinx.coroutines' StateFlowImpl copy ------------------------------

/** kotlinx.coroutines' ChannelFlowOperatorImpl (internal): the flow fused with a context and buffer. */
fun ConflatedFlow(flow: Flow<Any?>, context: CoroutineContext, capacity: Int, onBuffer: BufferOverflow): Flow<Any?> =
    kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl(flow, context, capacity, onBuffer)

/** kotlinx.coroutines' StateFlow as the copy implements it (the library's collect returns Nothing): its value. */
interface StateFlow {
    val value: Any?
}

/** kotlinx.coroutines' MutableStateFlow as the copy implements it: emit. */
interface MutableStateFlow : StateFlow {
    suspend fun emit(value: Any?)
}

/** kotlinx.coroutines' AbstractSharedFlowSlot: a collector's slot. */
abstract class Slot {
    abstract fun allocateLocked(owner: Any): Boolean

    abstract fun freeLocked(owner: Any)
}

/** kotlinx.coroutines' StateFlowSlot: null while free, else SlotMarkers.IDLE / PENDING or the waiting continuation. */
class SlotImpl : Slot() {
    @JvmField val state = java.util.concurrent.atomic.AtomicReference<Any?>(null)

    override fun allocateLocked(owner: Any): Boolean {
        if (state.get() != null) return false
        state.set(SlotMarkers.IDLE)
        return true
    }

    override fun freeLocked(owner: Any) = state.set(null)
}

/** kotlinx.coroutines' StateFlow slot markers (NONE and PENDING). */
object SlotMarkers {
    @JvmField val IDLE: Any = kotlinx.coroutines.internal.Symbol("NONE")
    @JvmField val PENDING: Any = kotlinx.coroutines.internal.Symbol("PENDING")
}

/** kotlinx.coroutines' NULL surrogate of flows. */
object FlowMarkers {
    @JvmField val NULL_MARKER: Any = kotlinx.coroutines.flow.internal.NULL
}

/** kotlinx.coroutines' AbstractSharedFlow (internal, its slot members named otherwise): a replacement keeping the collectors' slots. */
abstract class AbstractFlowSlots {
    @JvmField var slots: Array<Slot?>? = null
    private var collectors = 0
    private var nextIndex = 0

    abstract fun createSlot(): Slot

    abstract fun newSlotArray(): Array<Slot?>

    /**
     * Unlike kotlinx.coroutines' AbstractSharedFlow, no subscription count is kept and freeSlot
     * resumes nothing, so nothing can observe collectors arriving or leaving. Growth matches the
     * library: an array of 2 slots holding 2 collectors is copied into one of 4, and the scan
     * starts at nextIndex and wraps around until a slot accepts.
     */
    fun allocateSlot(): Slot = synchronized(this) {
        val current = slots
        val array = when {
            current == null -> newSlotArray().also { slots = it }
            collectors >= current.size -> current.copyOf(2 * current.size).also { slots = it }
            else -> current
        }
        var index = nextIndex
        var slot: Slot
        while (true) {
            slot = array[index] ?: createSlot().also { array[index] = it }
            index = (index + 1) % array.size
            if (slot.allocateLocked(this)) break
        }
        nextIndex = index
        collectors++
        slot
    }

    fun freeSlot(slot: Slot) = synchronized(this) {
        collectors--
        slot.freeLocked(this)
    }
}

// ---- LockFreeTaskQueue: kotlinx.coroutines' LockFreeTaskQueue copy -----------------------------

/**
 * kotlinx.coroutines' LockFreeTaskQueueCore (internal, its state hidden by atomicfu): a replacement
 * whose packed state (head bits 0-29, tail 30-59, frozen 60, closed 61) LockFreeTaskQueue reads at STATE_OFFSET.
 */
class QueueSegment(private val capacity: Int, private val singleConsumer: Boolean) {
    @Volatile @JvmField var state: Long = 0L
    private val mask = capacity - 1
    private val nextRef = java.util.concurrent.atomic.AtomicReference<QueueSegment?>(null)
    private val array = java.util.concurrent.atomic.AtomicReferenceArray<Any?>(capacity)

    private class Placeholder(@JvmField val index: Int)

    private fun head(s: Long) = (s and HEAD_MASK).toInt()

    private fun tail(s: Long) = ((s and TAIL_MASK) shr TAIL_SHIFT).toInt()

    private fun cas(s: Long, update: Long) = STATE.compareAndSet(this, s, update)

    fun close(): Boolean {
        while (true) {
            val s = state
            if (s and CLOSED_MASK != 0L) return true
            if (s and FROZEN_MASK != 0L) return false
            if (cas(s, s or CLOSED_MASK)) return true
        }
    }

    /** 0 added, 1 frozen (go to next), 2 closed. */
    fun addLast(element: Any): Int {
        while (true) {
            val s = state
            if (s and (FROZEN_MASK or CLOSED_MASK) != 0L) return if (s and CLOSED_MASK != 0L) 2 else 1
            val head = head(s)
            val tail = tail(s)
            if ((tail + 2) and mask == head and mask) return 1
            if (!singleConsumer && array.get(tail and mask) != null) {
                if (capacity < 1024 || (tail - head) and MAX_CAPACITY_MASK > capacity shr 1) return 1
                continue
            }
            val newTail = (tail + 1) and MAX_CAPACITY_MASK
            if (cas(s, (s and TAIL_MASK.inv()) or (newTail.toLong() shl TAIL_SHIFT))) {
                array.set(tail and mask, element)
                var cur = this
                while (cur.state and FROZEN_MASK != 0L) cur = cur.next().fillPlaceholder(tail, element) ?: break
                return 0
            }
        }
    }

    private fun fillPlaceholder(index: Int, element: Any): QueueSegment? {
        val old = array.get(index and mask)
        if (old is Placeholder && old.index == index) {
            array.set(index and mask, element)
            return this
        }
        return null
    }

    /** The first element, null when empty, or EMPTY_ITEM when frozen (go to next). */
    fun removeFirstOrNull(): Any? {
        while (true) {
            val s = state
            if (s and FROZEN_MASK != 0L) return EMPTY_ITEM
            val head = head(s)
            if (tail(s) and mask == head and mask) return null
            val element = array.get(head and mask) ?: if (singleConsumer) return null else continue
            if (element is Placeholder) return null
            val newHead = (head + 1) and MAX_CAPACITY_MASK
            if (cas(s, (s and HEAD_MASK.inv()) or newHead.toLong())) {
                array.set(head and mask, null)
                return element
            }
            if (!singleConsumer) continue
            var cur: QueueSegment? = this
            while (cur != null) cur = cur.removeSlowPath(newHead)
            return element
        }
    }

    private fun removeSlowPath(newHead: Int): QueueSegment? {
        while (true) {
            val s = state
            if (s and FROZEN_MASK != 0L) return next()
            if (cas(s, (s and HEAD_MASK.inv()) or newHead.toLong())) {
                array.set(head(s) and mask, null)
                return null
            }
        }
    }

    /** Freezes this segment and returns its copy of twice the capacity. */
    fun next(): QueueSegment {
        var s: Long
        do s = state while (s and FROZEN_MASK == 0L && !cas(s, s or FROZEN_MASK))
        val frozen = s or FROZEN_MASK
        while (true) {
            nextRef.get()?.let { return it }
            nextRef.compareAndSet(null, copy(frozen))
        }
    }

    private fun copy(s: Long): QueueSegment {
        val next = QueueSegment(capacity * 2, singleConsumer)
        var index = head(s)
        while (index and mask != tail(s) and mask) {
            next.array.set(index and next.mask, array.get(index and mask) ?: Placeholder(index))
            index++
        }
        next.state = s and FROZEN_MASK.inv()
        return next
    }

    companion object {
        private const val MAX_CAPACITY_MASK = (1 shl 30) - 1
        private const val HEAD_MASK = MAX_CAPACITY_MASK.toLong()
        private const val TAIL_SHIFT = 30
        private const val TAIL_MASK = HEAD_MASK shl TAIL_SHIFT
        private const val FROZEN_MASK = 1L shl 60
        private const val CLOSED_MASK = 1L shl 61
        private val STATE = java.util.concurrent.atomic.AtomicLongFieldUpdater.newUpdater(QueueSegment::class.java, "state")
        @JvmField val STATE_OFFSET: Long = UnsafeAccess.UNSAFE.objectFieldOffset(QueueSegment::class.java.getDeclaredField("state"))
        @JvmField val EMPTY_ITEM: Any = kotlinx.coroutines.internal.Symbol("REMOVE_FROZEN")
    }
}

// ---- FlingAnimationAdapter / performFling: foundation's fling copies -----------------

/** Stand-in for foundation's LazyListState as the adapter reads it (its calculateDistanceTo). */
abstract class LazyListStateStandIn {
    abstract fun getLayoutInfo(): LazyListLayoutInfoStandIn

    abstract fun getFirstVisibleItemIndex(): Int

    abstract fun getFirstVisibleItemScrollOffset(): Int
}

/** Stand-in for foundation's LazyListLayoutInfo as the adapter reads it: the visible items and their average size. */
abstract class LazyListLayoutInfoStandIn(@JvmField val visibleItemsInfo: List<Any?>) {
    abstract fun visibleItemsAverageSize(): Int
}

/** Stand-in for foundation's LazyListItemInfo as the adapter reads it: index and offset. */
class LazyListItemInfoStandIn(@JvmField val index: Int, @JvmField val offset: Int)

/** foundation's FlingCancellationException (internal in the library), as the copy constructs it. */
class FlingCancellationException(message: String, kind: Byte) : java.util.concurrent.CancellationException(message)

/** Stand-in for foundation's ScrollingLogic as the fling scope reads it (the library's members take value classes). */
abstract class FlingLogic(@JvmField val isScrollableNodeAttached: () -> Any?) {
    abstract fun reverseIfNeeded(value: Float): Float

    abstract fun toOffset(value: Float): Long

    abstract fun reverseIfNeeded(offset: Long): Long

    abstract fun toFloat(offset: Long): Float
}

/** Stand-in for foundation's NestedScrollScope as the fling scope calls it. */
interface FlingNestedScope {
    fun scrollByWithOverscroll(offset: Long, source: Int): Long
}

/** foundation's DefaultFlingBehavior (internal) as the fling reads it: its decay spec. */
interface FlingDecaySettings {
    val decaySpec: androidx.compose.animation.core.DecayAnimationSpec<Float>
}

/** animation-core's AnimationState.animate (internal). */
suspend fun animateState(
    state: AnimationState,
    animation: androidx.compose.animation.core.Animation<Float, AnimationVector1D>,
    startTimeNanos: Long,
    block: androidx.compose.animation.core.AnimationScope<Float, AnimationVector1D>.() -> Unit,
) = state.animate(animation, startTimeNanos, block)

/** performFling's frame block: scrolls by the frame's delta, keeps the velocity left, stops when not all was consumed. */
class FlingFrameBlock(
    private val lastValue: kotlin.jvm.internal.Ref.FloatRef,
    private val scope: androidx.compose.foundation.gestures.ScrollScope,
    private val velocityLeft: kotlin.jvm.internal.Ref.FloatRef,
    private val settings: FlingDecaySettings,
) : (androidx.compose.animation.core.AnimationScope<Float, AnimationVector1D>) -> Unit {
    override fun invoke(frame: androidx.compose.animation.core.AnimationScope<Float, AnimationVector1D>) {
        val delta = frame.value - lastValue.element
        val consumed = scope.scrollBy(delta)
        lastValue.element = frame.value
        velocityLeft.element = frame.velocity
        if (kotlin.math.abs(delta - consumed) > 0.5f) frame.cancelAnimation()
    }
}

// ---- IndexResolver: foundation's text-selection copy --------------------------------------------

/** Stand-in for foundation's SelectableInfo as IndexResolver reads it: its text layout and anchorForOffset. */
abstract class SelectableInfoStandIn(@JvmField val textLayoutResult: Any?) {
    abstract fun anchorForOffset(offset: Int): Any?
}

/** Stand-in for foundation's SelectionLayout as IndexResolver reads it: isStartHandle and the cross status. */
abstract class SelectionLayoutStandIn(@JvmField val isStartHandle: Boolean) {
    abstract fun getCrossStatus(): androidx.compose.foundation.text.selection.CrossStatus
}

/** Stand-in for ui-text's TextLayoutResult as IndexResolver calls it (getWordBoundary returns a packed TextRange). */
abstract class TextLayoutResultStandIn(@JvmField val multiParagraph: MultiParagraphStandIn) {
    abstract fun getWordBoundary(offset: Int): Long

    abstract fun getLineStart(line: Int): Int
}

/** Stand-in for ui-text's MultiParagraph as IndexResolver calls it. */
abstract class MultiParagraphStandIn(@JvmField val lineCount: Int) {
    abstract fun getLineForOffset(offset: Int): Int

    abstract fun getLineEnd(line: Int, visibleEnd: Boolean): Int
}

/** ui-text's TextRange class as the copies touch it: INIT is read only to initialize the class. */
object TextRangeClass {
    @JvmField val INIT: Int = 0
}
