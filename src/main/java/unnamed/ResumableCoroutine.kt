/*
 * Packs many unrelated suspend lambda bodies into one class, and the variant byte chooses which
 * body an instance runs. A caller holds a template instance whose captured values sit in firstArg,
 * secondArg and thirdArg. invoke passes the receiver to create, which copies those values into a
 * fresh instance, and then runs invokeSuspendRaw on that copy. Each body is a small state machine:
 * the resumed flag separates first entry from re-entry, and when a call returns
 * COROUTINE_SUSPENDED the body returns it too and is later re-entered with that call's result.
 * Locals that must outlive a suspension are first written into firstArg or secondArg.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import java.util.ArrayList
import java.util.concurrent.CancellationException

/**
 * Suspend lambda shared by several call sites; [variant] selects the body that [invokeSuspendRaw] runs.
 */
class ResumableCoroutine : RawResultSuspendLambda, (Any?, Any?) -> Any? {
    /**
     * Selects the body of create, invoke and invokeSuspendRaw. Values 0 to 15 have their own
     * branch, and any other value runs the last branch, which create rebuilds as 16.
     */
    @JvmField
    val variant: Byte

    /**
     * Holds per-variant state. Several variants fill it in create with the invocation receiver, and
     * variants 8, 10 and 11 reuse it to keep locals across suspension.
     */
    @JvmField
    var firstArg: Any? = null

    /**
     * Second captured value. Variant 6 gets the invocation receiver here through create, and
     * variant 8 keeps its channel iterator here between suspensions.
     */
    @JvmField
    var secondArg: Any? = null

    /**
     * Third captured value, never reassigned. create hands it unchanged to each copy through its
     * local captured, so every copy made from one template shares the same object.
     */
    @JvmField
    val thirdArg: Any?

    @JvmField
    var resumed = false

    /**
     * The 2 given to the superclass matches the two parameters of invoke, the receiver and the
     * completion. create uses this constructor for variants 0, 2, 5, 7 and 9, whose bodies read
     * all three captured values from the template and ignore the receiver.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, completion: Continuation<Any?>?, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Always variant 6. secondArg is left null here because create fills it with the receiver.
     */
    constructor(firstArg: MutableInteractionSource?, thirdArg: FabElevationAnimatable?, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 6
        this.firstArg = firstArg
        // The variant 6 body passes this value, together with a fresh interaction list and the
        // scope, to the collector it builds.
        this.thirdArg = thirdArg
    }

    /**
     * firstArg starts null. For variants 1, 3, 4 and 12 to 16, create sets it to the receiver.
     */
    constructor(secondArg: Any?, thirdArg: Any?, completion: Continuation<Any?>?, variant: Byte) : super(2, completion) {
        // create uses this form for variants 1, 3, 4 and 10 to 15 and for the last branch. Variant
        // 5 also uses it to build the variant 4 body that it runs under the scroll mutex.
        this.variant = variant
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Always variant 8. firstArg and secondArg are written by invokeSuspendRaw itself.
     */
    constructor(thirdArg: Channel<Any?>?, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 8
        // create copies this channel into each new instance. firstArg and secondArg start null and
        // are set to the channel and its iterator once iteration begins.
        this.thirdArg = thirdArg
    }

    /**
     * Each branch builds a new instance with the same variant, passing this instance's captured
     * values in their original slots along with the given completion. value is the invocation
     * receiver, and variants 0, 2, 5, 7, 8, 9, 10 and 11 discard it. The copy starts with resumed
     * false, so its first invokeSuspendRaw call takes the setup path whatever state this instance
     * is in. The casts run here, so a captured value of the wrong type fails with
     * ClassCastException before any body code runs.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val captured = thirdArg
        when (variant.toInt()) {
            0 -> return ResumableCoroutine(firstArg as MutableInteractionSource?, secondArg as Interaction?, captured as DisposableHandle?, completion, 0.toByte())
            1 -> return ResumableCoroutine(secondArg as Transition<*>?, captured as MutableState<Any?>?, completion, 1.toByte()).also {
                // That constructor leaves firstArg null, so the receiver is written in afterwards.
                // The variant 1 body then reads it as the ProduceStateScope that the collector is
                // built on.
                it.firstArg = value
            }
            2 -> return ResumableCoroutine(firstArg as BringIntoViewResponderNode?, secondArg as LayoutCoordinates?, captured as (() -> Rect?)?, completion, 2.toByte())
            3 -> return ResumableCoroutine(secondArg as FlowCollector<Any?>?, captured as ChannelFlow<Any?>?, completion, 3.toByte()).also {
                it.firstArg = value
            }
            4 -> return ResumableCoroutine(secondArg as ScrollableState?, captured as ((Any?, Any?) -> Any?)?, completion, 4.toByte()).also {
                it.firstArg = value
            }
            5 -> return ResumableCoroutine(firstArg as ScrollableState?, secondArg as MutatePriority?, captured as ((Any?, Any?) -> Any?)?, completion, 5.toByte())
            6 -> return ResumableCoroutine(firstArg as MutableInteractionSource?, captured as FabElevationAnimatable?, completion).also {
                // Unlike the other branches, variant 6 keeps its interaction source in firstArg.
                // The receiver therefore goes into secondArg, where the body reads it as the
                // CoroutineScope for the collector.
                it.secondArg = value
            }
            7 -> return ResumableCoroutine(firstArg as MutableInteractionSource?, secondArg as Interaction?, captured as DisposableHandle?, completion, 7.toByte())
            // The copy gets only the channel. It fills the channel and iterator slots itself when
            // it starts iterating.
            8 -> return ResumableCoroutine(captured as Channel<Any?>?, completion)
            9 -> return ResumableCoroutine(firstArg as Context?, secondArg as MutableState<Any?>?, captured as MutableState<Any?>?, completion, 9.toByte())
            // Variants 10 and 11 drop the receiver. firstArg stays null here and is later used by
            // the body to keep the text being revealed (10) or the holder (11) across a
            // suspension.
            10 -> return ResumableCoroutine(secondArg as List<*>?, captured as MutableIntState?, completion, 10.toByte())
            11 -> return ResumableCoroutine(secondArg as ObjectRef?, captured as SuspendingSource?, completion, 11.toByte())
            12 -> return ResumableCoroutine(secondArg as SuspendingState?, captured as StateCallback?, completion, 12.toByte()).also {
                it.firstArg = value
            }
            13 -> return ResumableCoroutine(secondArg as Function2<Any?, Any?, Any?>?, captured as ScrollingLogic?, completion, 13.toByte()).also {
                it.firstArg = value
            }
            14 -> return ResumableCoroutine(secondArg as ScrollingLogic?, captured as ((Any?, Any?) -> Any?)?, completion, 14.toByte()).also {
                it.firstArg = value
            }
            15 -> return ResumableCoroutine(secondArg as State<Any?>?, captured as Animatable<Offset, AnimationVector2D>?, completion, 15.toByte()).also {
                it.firstArg = value
            }
            else -> return ResumableCoroutine(secondArg as ((Any?, Any?) -> Any?)?, captured as MutableState<Any?>?, completion, 16.toByte()).also {
                it.firstArg = value
            }
        }
    }

    /**
     * Running invokeSuspendRaw on the copy from create keeps the captured instance unchanged and
     * reusable.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        // Unit is the first result handed to invokeSuspendRaw. On first entry every body only
        // passes it to ResultHelpers.throwOnFailure before its setup starts.
        val unit = kotlin.Unit
        when (variant.toInt()) {
            // Each receiver cast checks the type its body expects: ScrollScope for variants 4 and
            // 14, NestedScrollScope for 13, ProduceStateScope for 1 and CoroutineScope for the
            // rest. A receiver of another type fails here with ClassCastException. A null passes
            // these nullable casts and fails only in bodies that later cast the stored receiver to
            // a non-null type.
            0 -> return (create(completion as Continuation<Any?>?, receiver as CoroutineScope?) as ResumableCoroutine).invokeSuspendRaw(unit)
            1 -> return (create(completion as Continuation<Any?>?, receiver as ProduceStateScope<Any?>?) as ResumableCoroutine).invokeSuspendRaw(unit)
            2 -> return (create(completion as Continuation<Any?>?, receiver as CoroutineScope?) as ResumableCoroutine).invokeSuspendRaw(unit)
            3 -> return (create(completion as Continuation<Any?>?, receiver as CoroutineScope?) as ResumableCoroutine).invokeSuspendRaw(unit)
            4 -> return (create(completion as Continuation<Any?>?, receiver as ScrollScope?) as ResumableCoroutine).invokeSuspendRaw(unit)
            5 -> return (create(completion as Continuation<Any?>?, receiver as CoroutineScope?) as ResumableCoroutine).invokeSuspendRaw(unit)
            6 -> return (create(completion as Continuation<Any?>?, receiver as CoroutineScope?) as ResumableCoroutine).invokeSuspendRaw(unit)
            7 -> return (create(completion as Continuation<Any?>?, receiver as CoroutineScope?) as ResumableCoroutine).invokeSuspendRaw(unit)
            8 -> return (create(completion as Continuation<Any?>?, receiver as CoroutineScope?) as ResumableCoroutine).invokeSuspendRaw(unit)
            9 -> return (create(completion as Continuation<Any?>?, receiver as CoroutineScope?) as ResumableCoroutine).invokeSuspendRaw(unit)
            10 -> return (create(completion as Continuation<Any?>?, receiver as CoroutineScope?) as ResumableCoroutine).invokeSuspendRaw(unit)
            11 -> return (create(completion as Continuation<Any?>?, receiver as CoroutineScope?) as ResumableCoroutine).invokeSuspendRaw(unit)
            12 -> return (create(completion as Continuation<Any?>?, receiver as CoroutineScope?) as ResumableCoroutine).invokeSuspendRaw(unit)
            13 -> return (create(completion as Continuation<Any?>?, receiver as NestedScrollScope?) as ResumableCoroutine).invokeSuspendRaw(unit)
            14 -> return (create(completion as Continuation<Any?>?, receiver as ScrollScope?) as ResumableCoroutine).invokeSuspendRaw(unit)
            15 -> return (create(completion as Continuation<Any?>?, receiver as CoroutineScope?) as ResumableCoroutine).invokeSuspendRaw(unit)
            else -> return (create(completion as Continuation<Any?>?, receiver as CoroutineScope?) as ResumableCoroutine).invokeSuspendRaw(unit)
        }
    }

    /**
     * Each branch does its setup only on first entry, and resume entries skip to the code after
     * the suspension point. ResultHelpers.throwOnFailure is applied to every incoming result before anything else.
     */
    override fun invokeSuspendRaw(result: Any?): Any? {
        // The branches match those of create, and any byte outside 0 to 15 runs the last branch.
        when (variant.toInt()) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                // resumed is false on the copy made by create, so the first call emits. It is true
                // on every later call, which can only come from the resumption of emit.
                val started = resumed
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val source = firstArg as MutableInteractionSource
                    val interaction = secondArg as Interaction
                    // resumed is set before emit is called, because emit may suspend and later
                    // re-enter this method through the continuation this, and by then the flag
                    // must already mark re-entry.
                    resumed = true
                    if (source.emit(interaction, this) === suspended) {
                        return suspended
                    }
                }
                // The dispose call runs only after source.emit completes, either directly or on
                // resume. It does not run if source.emit throws.
                val disposable = thirdArg as DisposableHandle?
                if (disposable != null) {
                    disposable.dispose()
                }
                return kotlin.Unit
            }
            1 -> {
                // target is read before the branch but used only on first entry, where it goes
                // into both the snapshot source and the collector.
                val target = secondArg as Transition<*>
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val producer = firstArg as ProduceStateScope<Any?>
                    // The chain is built from the inside out: a source made from target,
                    // SnapshotFlowBody around it, and safeFlow around that. The collector is built
                    // from the producer scope, target and the captured MutableState. Collecting
                    // does the work, and this body only waits for collect to finish.
                    val source = shouldDisposeAfterExitBlock(target, 2.toByte())
                    val flow = SnapshotFlowBody(source, null)
                    val distinct = safeFlow(flow)
                    val collector = libraryFlowCollector(producer, target, thirdArg as MutableState<Any?>, 0.toByte())
                    resumed = true
                    // If collect finishes without suspending, the body returns Unit at once.
                    // Otherwise the re-entry after collect ends sends its result through
                    // throwOnFailure and returns Unit.
                    if (distinct.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return kotlin.Unit
            }
            2 -> {
                val unit = kotlin.Unit
                val node = firstArg as BringIntoViewResponderNode
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val contentInViewNode = node.contentInViewNode
                    // boundsProvider is called twice. The first call decides whether a request is
                    // needed at all. The second, just before queueing, chooses between resuming at
                    // once and queueing, and the walk below compares every queued request against
                    // that second value.
                    val boundsProvider = LocalRectBlock(node, secondArg as LayoutCoordinates, thirdArg as () -> Rect?)
                    resumed = true
                    // If the rectangle is null or the isMaxVisible check passes, nothing is
                    // queued, and the body returns Unit without suspending.
                    val bounds = boundsProvider.invoke() as Rect?
                    var outcome: Any?
                    if (bounds != null && !ContentInViewNodes.isMaxVisible(contentInViewNode, bounds, 0L, 0L, 3)) {
                        // The continuation wraps this coroutine through intercepted(), so resuming
                        // it re-enters invokeSuspendRaw with resumed already true.
                        // initCancellability is called right after creation, before any handler is
                        // attached or the request is queued.
                        val continuation = cancellableContinuation(1, intercepted())
                        continuation.initCancellability()
                        val request = bringIntoViewRequest(boundsProvider, continuation)
                        val queue = contentInViewNode.bringIntoViewRequests
                        val requests = queue.requests
                        // If the rectangle has become null, the continuation is resumed with Unit
                        // right away and nothing is queued. resultOrSuspended below then returns a
                        // value instead of COROUTINE_SUSPENDED.
                        val currentBounds = boundsProvider.invoke() as Rect?
                        if (currentBounds == null) {
                            continuation.resume(unit)
                        } else {
                            // The cancellation handler is built from the queue and this request,
                            // and it is attached before the request is inserted.
                            continuation.invokeOnCancellation(removeRequestOnCancellation(queue, request, 5.toByte()))
                            // index starts at the newest request. With three queued requests,
                            // first is 0 and index is 2. With an empty queue, last is -1, the loop
                            // is skipped and the request is added at position 0.
                            val range = 0 until requests.size
                            val first = range.first
                            var index = range.last
                            // Walk the queued requests from the newest and place this one after
                            // the first request whose bounds already contain it.
                            run insert@{
                                if (first <= index) {
                                    while (true) {
                                        // The walk skips requests whose boundsProvider returns
                                        // null, without comparing or cancelling them.
                                        val existing = (requests.contentArray[index] as BringIntoViewRequest).boundsProvider.invoke() as Rect?
                                        if (existing != null) {
                                            // Example: new bounds (0,0,10,10) against an existing
                                            // (0,0,20,20) intersect to (0,0,10,10), which equals
                                            // the new bounds, so the new request goes right after
                                            // that entry. Against (2,2,8,8) the intersection is
                                            // (2,2,8,8), which equals the existing bounds, so
                                            // nothing is cancelled and the walk goes on. Against
                                            // (5,5,15,15) the intersection is (5,5,10,10), which
                                            // equals neither, so the cancel step runs.
                                            val intersection = currentBounds.intersect(existing)
                                            // The intersection equals the new bounds, so this
                                            // entry's bounds contain them; the new request is
                                            // inserted right after it and the walk stops.
                                            if (intersection == currentBounds) {
                                                requests.add(index + 1, request)
                                                return@insert
                                            }
                                            if (intersection != existing) {
                                                // Neither bounds contains the other, so the queued
                                                // requests from the newest down to this position are
                                                // cancelled with this cause before the walk moves on.
                                                val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                // cancelIndex starts at the newest request and
                                                // counts down to index inclusive. With four requests
                                                // and index 1, the requests at 3, 2 and 1 are
                                                // cancelled. Cancelled entries are not removed from
                                                // the list here, and the walk then continues
                                                // downward from index.
                                                var cancelIndex = requests.size - 1
                                                if (index <= cancelIndex) {
                                                    while (true) {
                                                        (requests.contentArray[cancelIndex] as BringIntoViewRequest).pendingContinuation.cancel(cause)
                                                        if (cancelIndex == index) {
                                                            break
                                                        }
                                                        cancelIndex--
                                                    }
                                                }
                                            }
                                        }
                                        if (index == first) {
                                            break
                                        }
                                        index--
                                    }
                                }
                                // Reached when the walk finds no entry whose bounds contain the
                                // new ones, including when the queue is empty. The request then
                                // goes to the front, at position 0.
                                requests.add(0, request)
                            }
                            // The animation is launched only when none is running, so a second request
                            // arriving while it runs does not launch it again.
                            if (!contentInViewNode.isAnimationRunning) {
                                contentInViewNode.launchAnimation(0L)
                            }
                        }
                        // resultOrSuspended gives COROUTINE_SUSPENDED while the request is
                        // pending. Any other result, such as after the immediate resume, is
                        // replaced by Unit.
                        outcome = continuation.resultOrSuspended()
                        if (outcome !== suspended) {
                            outcome = unit
                        }
                    } else {
                        outcome = unit
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            3 -> {
                val unit = kotlin.Unit
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val scope = firstArg as CoroutineScope
                    val collector = secondArg as FlowCollector<Any?>
                    val channelFlow = thirdArg as ChannelFlow<Any?>
                    // The flow's context, capacity and overflow policy configure the channel and
                    // the producer coroutine built below.
                    val context = channelFlow.context
                    val capacity = channelFlow.capacity
                    // Example: capacity -3 becomes -2, while a capacity such as 0 or 64 passes
                    // through unchanged.
                    val bufferCapacity = if (capacity == -3) -2 else capacity
                    val overflow = channelFlow.onBufferOverflow
                    // With ATOMIC, the producer cannot be cancelled before it starts running, so
                    // block begins executing even if the scope is already cancelled at this point.
                    val start = CoroutineStart.ATOMIC
                    val block = collectToFun(channelFlow, null, 0.toByte())
                    val channel = Channel<Any?>(bufferCapacity, overflow)
                    // foldCopies merges the caller's scope context with the flow's context, and
                    // the producer runs in the merged result.
                    val newContext = CoroutineContexts.foldCopies(scope.coroutineContext, context, true)
                    val dispatcher = Dispatchers.Default
                    // Dispatchers.Default is added only when the combined context is not already
                    // Dispatchers.Default and has no ContinuationInterceptor element.
                    val producerContext = if (newContext !== dispatcher && newContext.get(ContinuationInterceptor.Key) == null) newContext.plus(dispatcher) else newContext
                    val producer = producerCoroutine(producerContext, channel)
                    // producer is passed both as the coroutine to start and as the receiver of
                    // block, so block runs on the producer that owns channel.
                    producer.startCoroutine(start, producer, block)
                    resumed = true
                    // emitAll drains producer into collector. On re-entry its result goes through
                    // throwOnFailure, and the body returns Unit.
                    val emitted = SuspendCalls.emitAll(collector, producer, true, this)
                    if ((if (emitted !== suspended) unit else emitted) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            4 -> {
                // busy is read before the branch because both the first entry and the re-entry
                // must reset it.
                val busy = (secondArg as ScrollableState).isScrollingState
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                var failure: Throwable? = null
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultHelpers.throwOnFailure(result)
                    } catch (t: Throwable) {
                        // On re-entry, a failure from block is caught rather than thrown at once,
                        // so busy is still reset to false before it is rethrown.
                        failure = t
                    }
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val scope = firstArg as ScrollScope
                    // busy becomes true before block runs and stays true while block is suspended,
                    // because the suspended return skips the reset.
                    busy.value = true
                    try {
                        val block = thirdArg as (Any?, Any?) -> Any?
                        resumed = true
                        if (block.invoke(scope, this) === suspended) {
                            return suspended
                        }
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                // Every path that finishes the body reaches this reset: normal completion, a throw
                // from block on first entry, or a failed result on re-entry.
                busy.value = false
                if (failure != null) {
                    // The original throwable is rethrown unchanged, after the reset.
                    throw failure
                }
                return kotlin.Unit
            }
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val scrollableState = firstArg as ScrollableState
                    // The scroll mutex, the scroll scope and the priority all go to
                    // mutateWithBlock together with the inner body.
                    val gate = scrollableState.scrollMutex
                    val scrollScope = scrollableState.scrollScope
                    val priority = secondArg as MutatePriority
                    // Builds a variant 4 body with the scrollable state as secondArg and the block as
                    // thirdArg; its firstArg is filled by create with the scope it is invoked on.
                    val inner = ResumableCoroutine(scrollableState, thirdArg as (Any?, Any?) -> Any?, null, 4.toByte())
                    resumed = true
                    // inner is built with a null completion and is only passed on from here. The
                    // body suspends for as long as SuspendCalls.coroutineScope does, and returns
                    // Unit when that finishes.
                    if (SuspendCalls.coroutineScope(mutateWithBlock(priority, gate, inner, scrollScope, null), this) === suspended) {
                        return suspended
                    }
                }
                return kotlin.Unit
            }
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                var outcome: Any? = null
                if (started) {
                    if (started) {
                        ResultHelpers.throwOnFailure(result)
                        // On re-entry, a failed result is thrown; otherwise the body returns Unit.
                        outcome = kotlin.Unit
                    } else {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val scope = secondArg as CoroutineScope
                    // A new list is created on each run and handed to the collector, which shares
                    // it with the scope and the captured value for the whole collection.
                    val interactions = ArrayList<Any?>()
                    val flow = (firstArg as MutableInteractionSource).interactions
                    val collector = libraryFlowCollector(interactions, scope, thirdArg as FabElevationAnimatable, 1.toByte())
                    resumed = true
                    // The result of collect is not checked; this body always reports COROUTINE_SUSPENDED
                    // on first entry and unit once resumed.
                    SuspendCalls.collect(flow, collector, this)
                    outcome = suspended
                }
                return outcome
            }
            7 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val source = firstArg as MutableInteractionSource
                    val interaction = secondArg as Interaction
                    resumed = true
                    if (source.emit(interaction, this) === suspended) {
                        return suspended
                    }
                }
                // Same ordering as variant 0: dispose() runs only once source.emit has completed without
                // throwing.
                val disposable = thirdArg as DisposableHandle?
                if (disposable != null) {
                    disposable.dispose()
                }
                return kotlin.Unit
            }
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                // value starts as the incoming result and later holds each hasNext answer, which
                // is either a Boolean or COROUTINE_SUSPENDED.
                var value = result
                val channel: ReceiveChannel<Any?>
                lateinit var iterator: ChannelIterator<Any?>
                var failure: Throwable? = null
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Locals do not survive a suspension, so re-entry restores the channel and the
                    // iterator from the fields written before hasNext was called.
                    iterator = secondArg as ChannelIterator<Any?>
                    channel = firstArg as ReceiveChannel<Any?>
                    try {
                        // A failed result is kept in failure instead of thrown, so the channel is
                        // still cancelled below. On re-entry, a successful result is the Boolean
                        // from the hasNext call that suspended.
                        ResultHelpers.throwOnFailure(value)
                    } catch (t: Throwable) {
                        failure = t
                    }
                } else {
                    ResultHelpers.throwOnFailure(value)
                    val source = thirdArg as Channel<Any?>
                    channel = source
                    try {
                        iterator = source.iterator()
                        // Both fields are written before the first hasNext so that a re-entry can
                        // find them. The loop does the same before every later hasNext.
                        firstArg = channel
                        secondArg = iterator
                        resumed = true
                        value = iterator.hasNext(this)
                        if (value === suspended) {
                            return suspended
                        }
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                if (failure == null) {
                    // For each received element, apply pending global snapshot changes if any.
                    while (true) {
                        var flush = false
                        try {
                            // hasNext returns false once the channel is closed and empty, and the
                            // loop then ends with no failure.
                            if (!(value as Boolean)) {
                                break
                            }
                            // The element itself is discarded, and each receipt only triggers the
                            // steps below.
                            iterator.next()
                            // GlobalSnapshotManagerAccess.sent is set back to false for every
                            // element, before the modified set is checked.
                            GlobalSnapshotManagerAccess.sent.set(false)
                            // The pending check runs under the snapshot lock, but the flush below
                            // runs after the lock is released.
                            flush = synchronized(SnapshotGlobals.lock) {
                                // flush is true only for a non-null, non-empty modified set. A
                                // null or empty set skips advanceGlobalSnapshot.
                                val pending = SnapshotGlobals.globalSnapshot.modifiedSet
                                pending != null && pending.isNotEmpty()
                            }
                        } catch (t: Throwable) {
                            failure = t
                            break
                        }
                        if (flush) {
                            try {
                                // A throw from advanceGlobalSnapshot ends the loop and takes the
                                // same failure path as a channel error.
                                SnapshotGlobals.advanceGlobalSnapshot()
                            } catch (t: Throwable) {
                                failure = t
                                break
                            }
                        }
                        try {
                            firstArg = channel
                            secondArg = iterator
                            resumed = true
                            value = iterator.hasNext(this)
                            if (value === suspended) {
                                return suspended
                            }
                        } catch (t: Throwable) {
                            failure = t
                            break
                        }
                    }
                }
                val error = failure
                if (error == null) {
                    // When the loop ends normally, cancelConsumed is called with null and the body
                    // returns Unit.
                    channel.cancelConsumed(null)
                    return kotlin.Unit
                }
                // A CancellationException is passed on as it is, and any other error is wrapped.
                // For example, an IllegalStateException becomes the cause of a new
                // CancellationException carrying the consumer-failed message. The channel receives
                // that CancellationException, but the original error is what gets thrown.
                val cancellation = error as? CancellationException
                    ?: CancellationException("Channel was consumed, consumer had failed").also { it.initCause(error) }
                channel.cancelConsumed(cancellation)
                throw error
            }
            9 -> {
                val unit = kotlin.Unit
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                var value = result
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelpers.throwOnFailure(value)
                } else {
                    ResultHelpers.throwOnFailure(value)
                    // Runs only once per process.
                    if (AnnouncementLoad.started) {
                        return unit
                    }
                    // The flag is set before the load starts, so any later run returns Unit at
                    // once, even if this load fails or yields null.
                    AnnouncementLoad.started = true
                    // The loader is built from the context and runs on Dispatchers.IO through
                    // withContext. Its result becomes value either directly or through re-entry.
                    val loader = announcementLoader(firstArg as Context, null, 3.toByte())
                    resumed = true
                    value = SuspendCalls.withContext(Dispatchers.IO, loader, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // A null result leaves both states untouched. Otherwise secondArg is set to false
                // first, and then thirdArg receives the announcement.
                val loaded = value as Announcement?
                if (loaded != null) {
                    (secondArg as MutableState<Any?>).value = false
                    (thirdArg as MutableState<Any?>).value = loaded
                }
                return unit
            }
            10 -> {
                // lines and shown are read before the branch, and shown is written on both paths.
                val lines = secondArg as List<*>
                val shown = thirdArg as MutableIntState
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                val text: String
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    text = firstArg as String
                    ResultHelpers.throwOnFailure(result)
                    // On re-entry, this is the step that follows the delay that suspended, so the
                    // count advances before the loop check runs again.
                    shown.intValue += 2
                } else {
                    ResultHelpers.throwOnFailure(result)
                    // With an empty list, the body returns before touching shown.
                    if (lines.isEmpty()) {
                        return kotlin.Unit
                    }
                    shown.intValue = 0
                    // Only the last element of lines is revealed. Example: for "hello" of length
                    // 5, shown goes 0, 2, 4, 6 with a 12 ms delay before each step, and then
                    // becomes Int.MAX_VALUE.
                    text = lines.last() as String
                }
                // Reveal the text two characters at a time.
                while (shown.intValue < text.length) {
                    // text is saved in firstArg before each delay because re-entry reads it from
                    // there.
                    firstArg = text
                    resumed = true
                    if (SuspendCalls.delay(12L, this) === suspended) {
                        return suspended
                    }
                    shown.intValue += 2
                }
                // Int.MAX_VALUE is above any text length, so the whole text counts as shown. An
                // empty last string skips the loop and gets this value at once.
                shown.intValue = Int.MAX_VALUE
                return kotlin.Unit
            }
            11 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                var value = result
                val holder: ObjectRef
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On re-entry, the holder comes from firstArg, where it was saved before load,
                    // and value is the loaded result.
                    holder = firstArg as ObjectRef
                    ResultHelpers.throwOnFailure(value)
                } else {
                    ResultHelpers.throwOnFailure(value)
                    holder = secondArg as ObjectRef
                    val source = thirdArg as SuspendingSource
                    firstArg = holder
                    resumed = true
                    // load receives this continuation, so if it suspends, its value arrives as
                    // result on re-entry.
                    val loaded = source.load(this)
                    if (loaded === suspended) {
                        return suspended
                    }
                    value = loaded
                }
                // Reached both directly and on resume; in both cases the loaded value ends up in
                // holder.element.
                holder.element = value
                return kotlin.Unit
            }
            12 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                var outcome: Any? = null
                if (started) {
                    if (started) {
                        ResultHelpers.throwOnFailure(result)
                        outcome = kotlin.Unit
                    } else {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val scope = firstArg as CoroutineScope
                    // The scope, state and callback all go to run, with this as the continuation.
                    val state = secondArg as SuspendingState
                    val callback = thirdArg as StateCallback
                    resumed = true
                    // As in variant 6, the first entry always returns COROUTINE_SUSPENDED whatever
                    // run returns.
                    state.run(scope, callback, this)
                    outcome = suspended
                }
                return outcome
            }
            13 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val scope = firstArg as NestedScrollScope
                    val source = secondArg as Function2<Any?, Any?, Any?>
                    val target = thirdArg as ScrollingLogic
                    // The collector is built from the nested scroll scope and target. source is
                    // then called with the collector as its first argument and this as the
                    // continuation.
                    val collector = dragDeltaHandler(scope, target, 23.toByte())
                    resumed = true
                    if (source.invoke(collector, this) === suspended) {
                        return suspended
                    }
                }
                return kotlin.Unit
            }
            14 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val scope = firstArg as ScrollScope
                    val target = secondArg as ScrollingLogic
                    // The scope must be stored in target.outerStateScope before the block runs with
                    // target.nestedScrollScope.
                    target.outerStateScope = scope
                    val block = thirdArg as (Any?, Any?) -> Any?
                    val inner = target.nestedScrollScope
                    resumed = true
                    // block runs on target.nestedScrollScope, not on the receiver scope, and the
                    // body returns Unit once it completes.
                    if (block.invoke(inner, this) === suspended) {
                        return suspended
                    }
                }
                return kotlin.Unit
            }
            15 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val scope = firstArg as CoroutineScope
                    val state = secondArg as State<Any?>
                    // A source that reads state is wrapped by SnapshotFlowBody and then safeFlow.
                    // The collector is built from the animatable and the scope, so every collected
                    // value is handled through them until collect ends.
                    val source = stateValueBlock(state, 1.toByte())
                    val flow = SnapshotFlowBody(source, null)
                    val distinct = safeFlow(flow)
                    val collector = magnifierPositionCollector(thirdArg as Animatable<Offset, AnimationVector2D>, scope, 4.toByte())
                    resumed = true
                    if (distinct.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return kotlin.Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        kotlin.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultHelpers.throwOnFailure(result)
                } else {
                    ResultHelpers.throwOnFailure(result)
                    val scope = firstArg as CoroutineScope
                    val block = secondArg as (Any?, Any?) -> Any?
                    val producer = produceStateScope(thirdArg as MutableState<Any?>, scope.coroutineContext)
                    resumed = true
                    // The producer wraps the captured MutableState and the receiver's coroutine
                    // context. block runs on it with this as the continuation, and the body
                    // returns Unit when block finishes.
                    if (block.invoke(producer, this) === suspended) {
                        return suspended
                    }
                }
                return kotlin.Unit
            }
        }
    }
}
