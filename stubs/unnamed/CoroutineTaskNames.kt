// Bridges: the names CoroutineTask calls. Kind 3 (announcements) is the app's own and needs none; the
// other kinds copy library internals (Compose foundation 1.9.0 / runtime), so their names hand on to
// those libraries; members the library keeps private are reached by reflection. Kinds whose library
// code is not identified get stand-ins whose work fails with UnsupportedOperationException.
@file:JvmName("CoroutineTaskNames")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "FunctionName", "UNUSED_PARAMETER", "EXPOSED_PARAMETER_TYPE",
    "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
@file:OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)

package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollDeltaBetweenPasses
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.UndoManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// ---- kind 2: foundation's LazyLayoutScrollDeltaBetweenPasses.updateScrollDeltaForApproach ------

/** Its private _scrollDeltaBetweenPasses (by reflection). */
val LazyLayoutScrollDeltaBetweenPasses.state: AnimationState<Float, AnimationVector1D>
    @Suppress("UNCHECKED_CAST")
    get() = javaClass.getDeclaredField("_scrollDeltaBetweenPasses").apply { isAccessible = true }.get(this)
        as AnimationState<Float, AnimationVector1D>

// ---- kind 4: foundation's MouseWheelScrollingLogic.busyReceive frame loop ----------------------

/** compose-runtime's frame clock of a coroutine context (monotonicFrameClock). */
object FrameClocks {
    fun of(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock
}

/** busyReceive's frame callback (kind 4): as in the library, it does nothing with the frame time. */
class FrameCallback(@JvmField val kind: Byte) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) = Unit
}

// ---- kind 7: foundation's TextFieldSelectionManager.cut ----------------------------------------

/** foundation's TextFieldSelectionManager (internal) as cut() reads it; each member hands on to [manager]. */
class SelectionController(private val manager: TextFieldSelectionManager) {
    val value: SelectionState get() = SelectionState(manager.value)
    val editable: Boolean get() = manager.editable
    val transformation: VisualTransformation get() = manager.visualTransformation
    val history: UndoManager? get() = manager.undoManager
    val clipboard: Clipboard? get() = manager.clipboard

    fun onValueChange(value: TextFieldValue) = manager.onValueChange.invoke(value)

    /** The manager's private setHandleState (by reflection). */
    fun setHandleState(mode: HandleMode) {
        // An exception thrown inside the manager's setHandleState reaches the caller wrapped in
        // InvocationTargetException, whereas a direct call throws it unwrapped.
        TextFieldSelectionManager::class.java.getDeclaredMethod("setHandleState", HandleState::class.java)
            .apply { isAccessible = true }.invoke(manager, mode.state)
    }

    companion object {
        /** The manager's private createTextFieldValue: a TextFieldValue of the text and selection. */
        fun createValue(text: AnnotatedString, selection: TextRange) = TextFieldValue(text, selection)
    }
}

/** UndoManager's private forceNextSnapshot flag (by reflection); no undo manager reads as false. */
var UndoManager?.forceSnapshot: Boolean
    get() = this != null && undoFlag().getBoolean(this)
    set(value) {
        if (this != null) undoFlag().setBoolean(this, value)
    }

private fun undoFlag() = UndoManager::class.java.getDeclaredField("forceNextSnapshot").apply { isAccessible = true }

/** foundation's HandleState (internal), under the name the cut code uses. */
enum class HandleMode(@JvmField val state: Any) {
    /**
     * This enum declares only None, while foundation's HandleState also has Selection and Cursor,
     * so setHandleState can only ever set the handles to None through it.
     */
    None(HandleState.None),
}

/** TextRange.collapsed of a packed range. */
fun TextRanges.isCollapsed(range: Long): Boolean = TextRange(range).collapsed

/** TextRange.min of a packed range. */
fun TextRanges.min(range: Long): Int = TextRange(range).min

/** The selected text and the text before / after the selection (TraceUtils' copies of ui-text's TextFieldValue helpers). */
object TextSlices {
    fun selected(state: SelectionState): AnnotatedString = TraceUtils.selectedText(state)
    fun before(state: SelectionState, count: Int): AnnotatedString = TraceUtils.textBefore(state, count)
    fun after(state: SelectionState, count: Int): AnnotatedString = TraceUtils.textAfter(state, count)
}

/** The text as a clip entry (UiUtils' toClipEntry). */
object Conversions {
    fun toClipEntry(text: AnnotatedString): ClipEntry = unnamed.toClipEntry(text)
}

// ---- kind 8 -------------------------------------------------------------------------------------

/** Invokes the function as the suspend () -> Any? block it is (its one argument is the continuation). */
suspend fun ((Any?) -> Any?).handle(): Any? = suspendCoroutineUninterceptedOrReturn { continuation -> this@handle.invoke(continuation) }

// ---- kinds 0, 1, 5, 6, 9 and the last: library code not identified -----------------------------

private fun notIdentified(what: String): Nothing = throw UnsupportedOperationException("$what: library code not identified")

/** Stand-in (not identified): the holder whose store's flow kind 0 collects. */
interface CollectingHost {
    val store: FlowStore
}

/** Stand-in (not identified): the holder whose store's flow kind 9 collects. */
interface ObservingHost {
    val store: FlowStore
}

/** Stand-in (not identified): the store holding the flow of CollectingHost / ObservingHost. */
interface FlowStore {
    val flow: Flow<Any?>
}

/** Stand-in (not identified): kind 0's flow collector; building it fails. */
fun StateCollector(first: ObjectRef, second: ObjectRef, third: ObjectRef, host: CollectingHost, kind: Byte): FlowCollector<Any?> =
    notIdentified("StateCollector kind $kind")

/** Stand-in (not identified): kind 9's flow collector; building it fails. */
fun ValueObserver(ref: ObjectRef, host: ObservingHost, kind: Byte): FlowCollector<Any?> = notIdentified("ValueObserver kind $kind")

/** Stand-in (not identified): kind 1's receiver. */
interface WorkSource

/** Stand-in (not identified): kind 1's work; running it fails. */
object WorkRunner {
    suspend fun run(source: WorkSource, argument: Any?): Any? = notIdentified("WorkRunner.run")
}

/** Stand-in (not identified): kind 5's receiver, holding the handle. */
interface BlockHolder {
    val handle: Any?
}

/** Stand-in (not identified): the handle kind 5 works on (TaskRunnable.java names one with complete() and future). */
interface TaskHandle {
    val future: java.util.concurrent.Future<*>
    fun complete()
}

/** Stand-in (not identified): kind 5's coroutineScope block; building it fails. */
fun HandleTask(handle: TaskHandle, completion: Continuation<*>?, kind: Byte): suspend CoroutineScope.() -> Any? =
    notIdentified("HandleTask kind $kind")

/** Stand-in (not identified): kind 6's receiver. */
interface ScopedTarget

/** Stand-in (not identified): kind 6's coroutineScope block; building it fails. */
fun TargetTask(target: ScopedTarget, completion: Continuation<*>?, kind: Byte): suspend CoroutineScope.() -> Any? =
    notIdentified("TargetTask kind $kind")

/** Stand-in (not identified): the last kind's receiver; execute() does its work. */
interface PendingWork {
    suspend fun execute(): Any?
}
