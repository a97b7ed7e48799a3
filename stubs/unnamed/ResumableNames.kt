// Bridges: the names ResumableCoroutine calls. Variant 10 (the scan log's typewriter) is the app's own;
// the other variants copy library internals (compose foundation / animation / material3 / ui / runtime
// and kotlinx.coroutines), so their names hand on to those libraries. Where the library keeps a
// member or lambda class private, it is reached by reflection on the library's own class (names as
// in this build's versions: Compose 1.9.0, material3 1.4.0, kotlinx.coroutines 1.8.1).
@file:JvmName("ResumableNames")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE",
    "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE",
    "FunctionName", "ClassName", "UNUSED_PARAMETER")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package unnamed

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.MutableSnapshot
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.GlobalSnapshotManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelCoroutine
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed as libraryCancelConsumed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.newCoroutineContext

// ---- helpers (file-private) ------------------------------------------------------------------

/** Runs a suspending block with an explicit continuation (the compiled calling form). */
private fun callSuspend(completion: Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

private fun privateField(owner: Any, name: String): java.lang.reflect.Field =
    owner.javaClass.getDeclaredField(name).apply { isAccessible = true }

private fun newLibraryObject(className: String, vararg args: Any?): Any =
    Class.forName(className).declaredConstructors.single { it.parameterCount == args.size }.apply { isAccessible = true }.newInstance(*args)

// ---- Kotlin and kotlinx.coroutines -----------------------------------------------------------

/**
 * Suspend functions called with an explicit continuation (as compiled code calls them): each
 * returns COROUTINE_SUSPENDED or the function's result.
 */
object SuspendCalls {
    /** kotlinx.coroutines' emitAllImpl: emits a channel's elements, consuming (cancelling) it at the end when asked. */
    @JvmStatic fun emitAll(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean, completion: Continuation<Any?>): Any? =
        callSuspend(completion) { if (consume) collector.emitAll(channel) else collector.emitAll(channel.receiveAsFlow()) }

    /** kotlinx.coroutines' withContext. */
    @JvmStatic fun withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?, completion: Continuation<Any?>): Any? =
        callSuspend(completion) { kotlinx.coroutines.withContext(context, block) }

    /** kotlinx.coroutines' delay. */
    @JvmStatic fun delay(timeMillis: Long, completion: Continuation<Any?>): Any? = callSuspend(completion) { kotlinx.coroutines.delay(timeMillis) }

    /** kotlinx.coroutines' coroutineScope. */
    @JvmStatic fun coroutineScope(block: suspend CoroutineScope.() -> Any?, completion: Continuation<Any?>): Any? =
        callSuspend(completion) { kotlinx.coroutines.coroutineScope(block) }

    /** Flow.collect (for a SharedFlow it never returns normally). */
    @JvmStatic fun collect(flow: Flow<Any?>, collector: FlowCollector<Any?>, completion: Continuation<Any?>): Any? =
        callSuspend(completion) { flow.collect(collector) }
}

/** Flow.collect with an explicit continuation. */
fun Flow<Any?>.collect(collector: FlowCollector<Any?>, completion: Continuation<Any?>): Any? = SuspendCalls.collect(this, collector, completion)

/** ChannelIterator.hasNext with an explicit continuation. */
fun ChannelIterator<Any?>.hasNext(completion: Continuation<Any?>): Any? = callSuspend(completion) { hasNext() }

/** ReceiveChannel's cancelConsumed (internal in the library): the end of consumeEach. */
fun ReceiveChannel<Any?>.cancelConsumed(cause: Throwable?) = libraryCancelConsumed(cause)

/**
 * kotlinx.coroutines' foldCopies (private in the library), reached through the library's
 * newCoroutineContext (which also adds Dispatchers.Default when no dispatcher is given; variant 3
 * adds it in the same case).
 */
object CoroutineContexts {
    @JvmStatic fun foldCopies(original: CoroutineContext, appended: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext =
        if (isNewCoroutine) ContextScope(original).newCoroutineContext(appended) else original.newCoroutineContext(appended)
}

/** ChannelFlow's collectToFun (internal in the library): the block its producer runs. */
fun collectToFun(flow: ChannelFlow<Any?>, completion: Continuation<Any?>?, kind: Byte): suspend (ProducerScope<Any?>) -> Unit = flow.collectToFun

/** kotlinx.coroutines' ProducerCoroutine (file-private in the library; built by reflection). */
fun producerCoroutine(context: CoroutineContext, channel: Channel<Any?>): ChannelCoroutine<Any?> =
    newLibraryObject("kotlinx.coroutines.channels.ProducerCoroutine", context, channel) as ChannelCoroutine<Any?>

/** kotlinx.coroutines' CancellableContinuationImpl(delegate, resumeMode) (internal in the library). */
fun cancellableContinuation(resumeMode: Int, delegate: Continuation<Any?>): CancellableContinuation<Any?> =
    CancellableContinuationImpl(delegate, resumeMode)

/** CancellableContinuationImpl.getResult (internal in the library): COROUTINE_SUSPENDED, or the result when it came first. */
fun CancellableContinuation<Any?>.resultOrSuspended(): Any? = (this as CancellableContinuationImpl<Any?>).getResult()

/** AbstractCoroutine.start(start, receiver, block). */
fun <R> ChannelCoroutine<Any?>.startCoroutine(start: CoroutineStart, receiver: R, block: suspend (R) -> Unit) = start(start, receiver, block)

// ---- Compose runtime and ui ------------------------------------------------------------------

/** The snapshotFlow block of rememberAnimatedMagnifierPosition: reads the state's value. */
fun stateValueBlock(state: State<Any?>, kind: Byte): () -> Any? = { state.value }

/** compose-runtime's ProduceStateScopeImpl (file-private in the library; built by reflection). */
fun produceStateScope(state: MutableState<Any?>, context: CoroutineContext): ProduceStateScope<Any?> =
    newLibraryObject("androidx.compose.runtime.ProduceStateScopeImpl", state, context) as ProduceStateScope<Any?>

/** snapshotFlow's body over a block and the SafeFlow it is wrapped in (safeFlow): together, snapshotFlow(block). */
class SnapshotFlowBody(@JvmField val block: () -> Any?, completion: Continuation<Any?>?)

/**
 * The completion held by SnapshotFlowBody is never used. Each call builds a new snapshotFlow over
 * the block, which reruns the block whenever a state it read changes.
 */
fun safeFlow(body: SnapshotFlowBody): Flow<Any?> = snapshotFlow { body.block() }

/** compose-ui's GlobalSnapshotManager: its `sent` flag (private in the library, read by reflection). */
object GlobalSnapshotManagerAccess {
    /**
     * The static field is read again through reflection on every access, so the AtomicBoolean
     * returned is the library's own instance.
     */
    @JvmStatic val sent: AtomicBoolean get() = privateField(GlobalSnapshotManager, "sent").get(null) as AtomicBoolean
}

/**
 * compose-runtime's snapshot globals: the lock, the global snapshot and advanceGlobalSnapshot
 * (reached through Snapshot.sendApplyNotifications, which advances the global snapshot when it has
 * pending changes).
 */
object SnapshotGlobals {
    @JvmStatic val lock: Any get() = androidx.compose.runtime.snapshots.lock

    /**
     * Snapshot.global runs the block with no thread snapshot, so Snapshot.current inside it is the
     * global snapshot. The cast expects that snapshot to be a MutableSnapshot.
     */
    @JvmStatic val globalSnapshot: MutableSnapshot get() = Snapshot.global { Snapshot.current } as MutableSnapshot

    @JvmStatic fun advanceGlobalSnapshot() = Snapshot.sendApplyNotifications()
}

/** A snapshot's modified set (internal in the library). */
val MutableSnapshot.modifiedSet: androidx.collection.MutableScatterSet<*>? get() = modified

// ---- Compose animation / material3 (library lambdas built by reflection) ---------------------

/** AnimatedEnterExitImpl's shouldDisposeAfterExit snapshotFlow block (kind 2): whether the exit has finished. */
fun shouldDisposeAfterExitBlock(transition: Transition<*>, kind: Byte): () -> Any? =
    newLibraryObject("androidx.compose.animation.AnimatedVisibilityKt\$AnimatedEnterExitImpl\$shouldDisposeAfterExit\$2\$1\$1", transition) as () -> Any?

/** material3's FloatingActionButtonElevationAnimatable (file-private in the library). */
typealias FabElevationAnimatable = Any

/**
 * Library flow collectors: kind 0 AnimatedEnterExitImpl's shouldDisposeAfterExit collector
 * (producer, transition, shouldDispose state); kind 1 FloatingActionButtonElevation.animateElevation's
 * interaction collector (interactions, scope, animatable).
 */
fun libraryFlowCollector(first: Any?, second: Any?, third: Any?, kind: Byte): FlowCollector<Any?> = when (kind.toInt()) {
    // Any kind other than 0 or 1 throws IllegalArgumentException. The three arguments go to the
    // library lambda's constructor in the order given.
    0 -> newLibraryObject("androidx.compose.animation.AnimatedVisibilityKt\$AnimatedEnterExitImpl\$shouldDisposeAfterExit\$2\$1\$2", first, second, third)
    1 -> newLibraryObject("androidx.compose.material3.FloatingActionButtonElevation\$animateElevation\$2\$1\$1", first, second, third)
    else -> throw IllegalArgumentException("collector kind $kind")
} as FlowCollector<Any?>

/** rememberAnimatedMagnifierPosition's collector (kind 4): animates the animatable to each new target in the scope. */
fun magnifierPositionCollector(animatable: Animatable<Offset, AnimationVector2D>, scope: CoroutineScope, kind: Byte): FlowCollector<Any?> =
    newLibraryObject("androidx.compose.foundation.text.selection.SelectionMagnifierKt\$rememberAnimatedMagnifierPosition\$1\$1\$2", animatable, scope)
        as FlowCollector<Any?>

// ---- Compose foundation: interactions --------------------------------------------------------

/** MutableInteractionSource.emit with an explicit continuation. */
fun MutableInteractionSource.emit(interaction: Interaction, completion: Continuation<Any?>): Any? = callSuspend(completion) { emit(interaction) }

// ---- Compose foundation: scrolling -----------------------------------------------------------

/** foundation's NestedScrollScope (internal in the library). */
typealias NestedScrollScope = androidx.compose.foundation.gestures.NestedScrollScope

/** foundation's ScrollingLogic (internal in the library): its private outerStateScope and nestedScrollScope. */
typealias ScrollingLogic = androidx.compose.foundation.gestures.ScrollingLogic

/**
 * Each access looks the private field up again by reflection, and the setter overwrites the
 * library's own field.
 */
var ScrollingLogic.outerStateScope: ScrollScope
    get() = privateField(this, "outerStateScope").get(this) as ScrollScope
    set(value) = privateField(this, "outerStateScope").set(this, value)

val ScrollingLogic.nestedScrollScope: NestedScrollScope get() = privateField(this, "nestedScrollScope").get(this) as NestedScrollScope

/** foundation's DefaultScrollableState (file-private in the library): its scrollScope, scrollMutex and isScrollingState. */
val ScrollableState.scrollScope: ScrollScope get() = privateField(this, "scrollScope").get(this) as ScrollScope

val ScrollableState.scrollMutex: MutatorMutex get() = privateField(this, "scrollMutex").get(this) as MutatorMutex

val ScrollableState.isScrollingState: MutableState<Boolean> get() = privateField(this, "isScrollingState").get(this) as MutableState<Boolean>

/** MutatorMutex.mutateWith's body: runs the block on the receiver under the mutex at the priority. */
fun mutateWithBlock(priority: MutatePriority, mutex: MutatorMutex, block: (Any?, Any?) -> Any?, receiver: ScrollScope, completion: Continuation<Any?>?): suspend CoroutineScope.() -> Any? =
    { mutex.mutateWith(receiver, priority) { (block as suspend (ScrollScope) -> Any?)(this) } }

/** ScrollableNode.drag's delta handler (kind 23): scrolls by the delta on the drag axis with overscroll. */
fun dragDeltaHandler(scope: NestedScrollScope, logic: ScrollingLogic, kind: Byte): (DragEvent.DragDelta) -> Unit = { dragDelta ->
    scope.scrollByWithOverscroll(with(logic) { dragDelta.delta.singleAxisOffset() }, NestedScrollSource.UserInput)
}

// ---- Compose foundation: bring into view -----------------------------------------------------

/** foundation's BringIntoViewResponderNode (internal in the library); its responder is the scrollable's ContentInViewNode. */
typealias BringIntoViewResponderNode = androidx.compose.foundation.relocation.BringIntoViewResponderNode

/**
 * The cast throws ClassCastException when the node's responder is not a ContentInViewNode.
 */
val BringIntoViewResponderNode.contentInViewNode: ContentInViewNode get() = responder as ContentInViewNode

/** BringIntoViewResponderNode.bringIntoView's localRect: the child's bounds in the node's coordinates (library's private function). */
class LocalRectBlock(private val node: BringIntoViewResponderNode, private val child: LayoutCoordinates, private val boundsProvider: () -> Rect?) : () -> Any? {
    /**
     * The private static function is looked up by reflection on every call and invoked with a null
     * receiver. node, child and boundsProvider are passed as its three arguments.
     */
    override fun invoke(): Any? = BringIntoViewResponderNode::class.java
        .getDeclaredMethod("bringIntoView\$localRect", BringIntoViewResponderNode::class.java, LayoutCoordinates::class.java, Function0::class.java)
        .apply { isAccessible = true }
        .invoke(null, node, child, boundsProvider)
}

/** ContentInViewNode.Request (internal in the library): its currentBounds and continuation. */
typealias BringIntoViewRequest = ContentInViewNode.Request

/**
 * Both arguments are cast without a check. A block that returns something other than Rect? fails
 * only later, when the bounds are read.
 */
fun bringIntoViewRequest(currentBounds: () -> Any?, continuation: CancellableContinuation<Any?>): ContentInViewNode.Request =
    ContentInViewNode.Request(currentBounds as () -> Rect?, continuation as CancellableContinuation<Unit>)

val ContentInViewNode.Request.boundsProvider: () -> Rect? get() = currentBounds

val ContentInViewNode.Request.pendingContinuation: CancellableContinuation<Unit> get() = continuation

/** ContentInViewNode's private bringIntoViewRequests, isAnimationRunning and launchAnimation. */
val ContentInViewNode.bringIntoViewRequests: BringIntoViewRequestPriorityQueue
    get() = privateField(this, "bringIntoViewRequests").get(this) as BringIntoViewRequestPriorityQueue

val ContentInViewNode.isAnimationRunning: Boolean get() = privateField(this, "isAnimationRunning").getBoolean(this)

/**
 * The Long argument is ignored: the method reached is the library's no-argument launchAnimation.
 */
fun ContentInViewNode.launchAnimation(unused: Long) {
    ContentInViewNode::class.java.getDeclaredMethod("launchAnimation").apply { isAccessible = true }.invoke(this)
}

/** BringIntoViewRequestPriorityQueue's requests (private in the library). */
val BringIntoViewRequestPriorityQueue.requests: MutableVector<ContentInViewNode.Request>
    get() = privateField(this, "requests").get(this) as MutableVector<ContentInViewNode.Request>

/** MutableVector's content (internal in the library). */
val <T> MutableVector<T>.contentArray: Array<T?> get() = content

/** BringIntoViewRequestPriorityQueue.enqueue's cancellation handler (kind 5): removes the request from the queue. */
fun removeRequestOnCancellation(queue: BringIntoViewRequestPriorityQueue, request: ContentInViewNode.Request, kind: Byte): (Throwable?) -> Unit = {
    queue.requests.remove(request)
}

/**
 * ContentInViewNode.isMaxVisible (private in the library) with its `$default` mask: bit 2 means
 * "no size given", so the node's viewport size is used.
 */
object ContentInViewNodes {
    /**
     * The unused argument is ignored. With mask 2 the node's viewport size replaces size, so
     * isMaxVisible(node, rect, 0, 0, 2) tests against the viewport. With mask 0 the given size is
     * used.
     */
    @JvmStatic fun isMaxVisible(node: ContentInViewNode, rect: Rect, size: Long, unused: Long, mask: Int): Boolean =
        ContentInViewNode::class.java.getDeclaredMethod("isMaxVisible-O0kMr_c", Rect::class.java, Long::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .invoke(node, rect, if (mask and 2 != 0) node.viewportSize.packedValue else size) as Boolean
}

// ---- not identified --------------------------------------------------------------------------

/** A suspending source of variant 11, in continuation-passing form (not identified): load(completion). */
fun interface SuspendingSource {
    fun load(completion: Continuation<Any?>): Any?
}

/** The state of variant 12 (not identified): run(scope, callback, completion) suspends for good. */
interface SuspendingState {
    fun run(scope: CoroutineScope, callback: StateCallback, completion: Continuation<Any?>): Any?
}

/** The callback variant 12 hands to SuspendingState.run (not identified). */
interface StateCallback

// ---- the app: announcements ------------------------------------------------------------------

/** The announcements loader that variant 9 runs on IO: CoroutineTask(context, kind), kind 3 returning the Announcement. */
fun announcementLoader(context: Context, completion: Continuation<Any?>?, kind: Byte): suspend CoroutineScope.() -> Any? = { CoroutineTask(context, kind)(this) }

/** The once-per-process flag of ResumableCoroutine variant 9, which loads the day's announcement. */
object AnnouncementLoad {
    @JvmField var started: Boolean = false
}
