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
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.MutableIntState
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
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.channels.BufferOverflow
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

// ---- SuspendLambda ---------------------------------------------------------------------------

/**
 * kotlin's SuspendLambda with invokeSuspend handed on to [s] (the raw result, as vb2 passes it), so
 * that Kotlin classes can extend vb2 (Kotlin does not see vb2's Java invokeSuspend as an override).
 */
abstract class SuspendLambdaBridge(arity: Int, completion: Continuation<Any?>?) :
    kotlin.coroutines.jvm.internal.SuspendLambda(arity, completion) {
    abstract fun s(result: Any?): Any?

    override fun invokeSuspend(result: Result<Any?>): Any? = s(result.value)
}

// ---- Kotlin and kotlinx.coroutines -----------------------------------------------------------

/**
 * Suspend functions called with an explicit continuation (as compiled code calls them): each
 * returns COROUTINE_SUSPENDED or the function's result.
 */
object SuspendCalls {
    /** kotlinx.coroutines' emitAllImpl: emits a channel's elements, consuming (cancelling) it at the end when asked. */
    @JvmStatic fun emitAll(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean, completion: r20): Any? =
        callSuspend(completion) { if (consume) collector.emitAll(channel) else collector.emitAll(channel.receiveAsFlow()) }

    /** kotlinx.coroutines' withContext. */
    @JvmStatic fun withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?, completion: r20): Any? =
        callSuspend(completion) { kotlinx.coroutines.withContext(context, block) }

    /** kotlinx.coroutines' delay. */
    @JvmStatic fun delay(timeMillis: Long, completion: r20): Any? = callSuspend(completion) { kotlinx.coroutines.delay(timeMillis) }

    /** kotlinx.coroutines' coroutineScope. */
    @JvmStatic fun coroutineScope(block: suspend CoroutineScope.() -> Any?, completion: r20): Any? =
        callSuspend(completion) { kotlinx.coroutines.coroutineScope(block) }

    /** Flow.collect (for a SharedFlow it never returns normally). */
    @JvmStatic fun collect(flow: Flow<Any?>, collector: FlowCollector<Any?>, completion: r20): Any? =
        callSuspend(completion) { flow.collect(collector) }
}

/** Flow.collect with an explicit continuation. */
fun Flow<Any?>.collect(collector: FlowCollector<Any?>, completion: r20): Any? = SuspendCalls.collect(this, collector, completion)

/** ChannelIterator.hasNext with an explicit continuation. */
fun ChannelIterator<Any?>.hasNext(completion: r20): Any? = callSuspend(completion) { hasNext() }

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
fun collectToFun(flow: ChannelFlow<Any?>, completion: r20?, kind: Byte): suspend (ProducerScope<Any?>) -> Unit = flow.collectToFun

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

typealias uc1 = MutableState<Any?>

/** MutableState's value setter. */
fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}

/** MutableIntState: the int value (g) and its setter (h). */
typealias jk1 = MutableIntState

fun MutableIntState.g(): Int = intValue

fun MutableIntState.h(value: Int) {
    intValue = value
}

typealias n82 = State<Any?>

/** The snapshotFlow block of rememberAnimatedMagnifierPosition: reads the state's value. */
fun j22(state: State<Any?>, kind: Byte): () -> Any? = { state.value }

/** compose-runtime's ProduceStateScope; ur1(state, context) builds its ProduceStateScopeImpl (file-private; by reflection). */
typealias ur1 = ProduceStateScope<Any?>

fun ur1(state: MutableState<Any?>, context: CoroutineContext): ProduceStateScope<Any?> =
    newLibraryObject("androidx.compose.runtime.ProduceStateScopeImpl", state, context) as ProduceStateScope<Any?>

/** snapshotFlow's body over a block (m72) and the SafeFlow it is wrapped in (qp0): together, snapshotFlow(block). */
class m72(@JvmField val block: () -> Any?, completion: r20?)

fun qp0(body: m72): Flow<Any?> = snapshotFlow { body.block() }

/** compose-ui's GlobalSnapshotManager: its `sent` flag (b; private in the library, read by reflection). */
object xm0 {
    @JvmStatic val b: AtomicBoolean get() = privateField(GlobalSnapshotManager, "sent").get(null) as AtomicBoolean
}

/**
 * compose-runtime's snapshot globals: the lock (c), the global snapshot (j) and
 * advanceGlobalSnapshot (c(); reached through Snapshot.sendApplyNotifications, which advances the
 * global snapshot when it has pending changes).
 */
object e72 {
    @JvmStatic val c: Any get() = androidx.compose.runtime.snapshots.lock

    @JvmStatic val j: MutableSnapshot get() = Snapshot.global { Snapshot.current } as MutableSnapshot

    @JvmStatic fun c() = Snapshot.sendApplyNotifications()
}

/** A snapshot's modified set (h). */
val MutableSnapshot.h: androidx.collection.MutableScatterSet<*>? get() = modified

/** ScatterSet.isNotEmpty (h). */
fun androidx.collection.MutableScatterSet<*>.h(): Boolean = isNotEmpty()

// ---- Compose animation / material3 (library lambdas built by reflection) ---------------------

typealias zj2 = Transition<*>

/** AnimatedEnterExitImpl's shouldDisposeAfterExit snapshotFlow block (kind 2): whether the exit has finished. */
fun ma(transition: Transition<*>, kind: Byte): () -> Any? =
    newLibraryObject("androidx.compose.animation.AnimatedVisibilityKt\$AnimatedEnterExitImpl\$shouldDisposeAfterExit\$2\$1\$1", transition) as () -> Any?

/** material3's FloatingActionButtonElevationAnimatable (file-private in the library). */
typealias qg0 = Any

/**
 * Library flow collectors: kind 0 AnimatedEnterExitImpl's shouldDisposeAfterExit collector
 * (producer, transition, shouldDispose state); kind 1 FloatingActionButtonElevation.animateElevation's
 * interaction collector (interactions, scope, animatable).
 */
fun ed(first: Any?, second: Any?, third: Any?, kind: Byte): FlowCollector<Any?> = when (kind.toInt()) {
    0 -> newLibraryObject("androidx.compose.animation.AnimatedVisibilityKt\$AnimatedEnterExitImpl\$shouldDisposeAfterExit\$2\$1\$2", first, second, third)
    1 -> newLibraryObject("androidx.compose.material3.FloatingActionButtonElevation\$animateElevation\$2\$1\$1", first, second, third)
    else -> throw IllegalArgumentException("collector kind $kind")
} as FlowCollector<Any?>

typealias zc = Animatable<Offset, AnimationVector2D>

/** rememberAnimatedMagnifierPosition's collector (kind 4): animates the animatable to each new target in the scope. */
fun a90(animatable: Animatable<Offset, AnimationVector2D>, scope: CoroutineScope, kind: Byte): FlowCollector<Any?> =
    newLibraryObject("androidx.compose.foundation.text.selection.SelectionMagnifierKt\$rememberAnimatedMagnifierPosition\$1\$1\$2", animatable, scope)
        as FlowCollector<Any?>

// ---- Compose foundation: interactions --------------------------------------------------------

typealias sb1 = MutableInteractionSource

/** The interaction an emitWithFallback emits. */
typealias eq1 = Interaction

/** The interaction the other emitWithFallback copy emits. */
typealias wt0 = Interaction

/** MutableInteractionSource.emit. */
fun MutableInteractionSource.a(interaction: Interaction, completion: r20): Any? = callSuspend(completion) { emit(interaction) }

/** InteractionSource.interactions. */
val MutableInteractionSource.a: Flow<Interaction> get() = interactions

// ---- Compose foundation: scrolling -----------------------------------------------------------

typealias ad1 = MutatePriority

typealias a02 = ScrollScope

typealias v02 = NestedScrollScope

/** The forEachDelta block of ScrollableNode.drag. */
typealias x9 = Function2<Any?, Any?, Any?>

/** foundation's ScrollingLogic: outerStateScope (k) and nestedScrollScope (l), private in the library. */
typealias x02 = ScrollingLogic

var ScrollingLogic.k: ScrollScope
    get() = privateField(this, "outerStateScope").get(this) as ScrollScope
    set(value) = privateField(this, "outerStateScope").set(this, value)

val ScrollingLogic.l: NestedScrollScope get() = privateField(this, "nestedScrollScope").get(this) as NestedScrollScope

/**
 * foundation's DefaultScrollableState (file-private in the library): scrollScope (b), scrollMutex
 * (c), isScrollingState (d).
 */
typealias a60 = ScrollableState

val ScrollableState.b: ScrollScope get() = privateField(this, "scrollScope").get(this) as ScrollScope

val ScrollableState.c: MutatorMutex get() = privateField(this, "scrollMutex").get(this) as MutatorMutex

val ScrollableState.d: MutableState<Boolean> get() = privateField(this, "isScrollingState").get(this) as MutableState<Boolean>

/** MutatorMutex.mutateWith's body: runs the block on the receiver under the mutex at the priority. */
fun fd1(priority: MutatePriority, mutex: MutatorMutex, block: kl0, receiver: ScrollScope, completion: r20?): suspend CoroutineScope.() -> Any? =
    { mutex.mutateWith(receiver, priority) { (block as suspend (ScrollScope) -> Any?)(this) } }

/** ScrollableNode.drag's delta handler (kind 23): scrolls by the delta on the drag axis with overscroll. */
fun e(scope: NestedScrollScope, logic: ScrollingLogic, kind: Byte): (DragEvent.DragDelta) -> Unit = { dragDelta ->
    scope.scrollByWithOverscroll(with(logic) { dragDelta.delta.singleAxisOffset() }, NestedScrollSource.UserInput)
}

// ---- Compose foundation: bring into view -----------------------------------------------------

typealias pt1 = Rect

/** Rect.intersect. */
fun Rect.e(other: Rect): Rect = intersect(other)

typealias fe1 = LayoutCoordinates

typealias v6 = () -> Rect?

/** foundation's BringIntoViewResponderNode; its responder (X) is the scrollable's ContentInViewNode. */
typealias uk = BringIntoViewResponderNode

val BringIntoViewResponderNode.X: ContentInViewNode get() = responder as ContentInViewNode

/** BringIntoViewResponderNode.bringIntoView's localRect: the child's bounds in the node's coordinates (library's private function). */
class sk(private val node: BringIntoViewResponderNode, private val child: LayoutCoordinates, private val boundsProvider: () -> Rect?) : uk0 {
    override fun a(): Any? = BringIntoViewResponderNode::class.java
        .getDeclaredMethod("bringIntoView\$localRect", BringIntoViewResponderNode::class.java, LayoutCoordinates::class.java, Function0::class.java)
        .apply { isAccessible = true }
        .invoke(null, node, child, boundsProvider)
}

/** ContentInViewNode.Request: currentBounds (a), continuation (b). */
typealias d20 = ContentInViewNode.Request

fun d20(currentBounds: uk0, continuation: CancellableContinuation<Any?>): ContentInViewNode.Request =
    ContentInViewNode.Request(currentBounds as () -> Rect?, continuation as CancellableContinuation<Unit>)

val ContentInViewNode.Request.boundsProvider: () -> Rect? get() = currentBounds

val ContentInViewNode.Request.pendingContinuation: CancellableContinuation<Unit> get() = continuation

/** ContentInViewNode's private members: bringIntoViewRequests (b0), isAnimationRunning (e0), launchAnimation (O0). */
val ContentInViewNode.b0: BringIntoViewRequestPriorityQueue
    get() = privateField(this, "bringIntoViewRequests").get(this) as BringIntoViewRequestPriorityQueue

val ContentInViewNode.e0: Boolean get() = privateField(this, "isAnimationRunning").getBoolean(this)

fun ContentInViewNode.O0(unused: Long) {
    ContentInViewNode::class.java.getDeclaredMethod("launchAnimation").apply { isAccessible = true }.invoke(this)
}

/** BringIntoViewRequestPriorityQueue's requests (a; private in the library). */
val BringIntoViewRequestPriorityQueue.a: MutableVector<ContentInViewNode.Request>
    get() = privateField(this, "requests").get(this) as MutableVector<ContentInViewNode.Request>

/** MutableVector's content (internal in the library). */
val <T> MutableVector<T>.contentArray: Array<T?> get() = content

/** BringIntoViewRequestPriorityQueue.enqueue's cancellation handler (kind 5): removes the request from the queue. */
fun e(queue: BringIntoViewRequestPriorityQueue, request: ContentInViewNode.Request, kind: Byte): (Throwable?) -> Unit = {
    queue.a.remove(request)
}

/**
 * ContentInViewNode.isMaxVisible (N0; private in the library) with its `$default` mask: bit 2 means
 * "no size given", so the node's viewport size is used.
 */
object f20 {
    @JvmStatic fun N0(node: ContentInViewNode, rect: Rect, size: Long, unused: Long, mask: Int): Boolean =
        ContentInViewNode::class.java.getDeclaredMethod("isMaxVisible-O0kMr_c", Rect::class.java, Long::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .invoke(node, rect, if (mask and 2 != 0) node.viewportSize.packedValue else size) as Boolean
}

// ---- not identified --------------------------------------------------------------------------

/** A suspending source of variant 11, in continuation-passing form (not identified): a(completion). */
fun interface cp1 {
    fun a(completion: r20): Any?
}

/** The state of variant 12 (not identified): c(scope, callback, completion) suspends for good. */
interface it1 {
    fun c(scope: CoroutineScope, callback: ec, completion: r20): Any?
}

/** The callback variant 12 hands to it1 (not identified). */
interface ec

// ---- the app: announcements ------------------------------------------------------------------

/** The announcement that variant 9 loads (CoroutineTask kind 3 returns it). */
typealias be = Announcement

/** The announcements loader that variant 9 runs on IO: CoroutineTask(context, kind). */
fun f50(context: Context, completion: r20?, kind: Byte): suspend CoroutineScope.() -> Any? = { CoroutineTask(context, kind)(this) }

/** The once-per-process flag of ResumableCoroutine variant 9, which loads the day's announcement. */
object AnnouncementLoad {
    @JvmField var started: Boolean = false
}
