// Names that ActionTask and the copies of compose-ui and material3 parts (snackbar, graphics layer, context callbacks,
// screen lambdas) call: bridges to the real library functions and, where a part is out of reach or not identified, a minimal
// stand-in.
@file:Suppress("unused", "UNUSED_PARAMETER", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.ComponentCallbacks
import android.content.ComponentCallbacks2
import android.content.Context
import android.view.Choreographer
import android.view.MotionEvent
import androidx.compose.material3.tokens.SnackbarTokens
import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.material3.value
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composition
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

private fun gone(what: String): Nothing = throw UnsupportedOperationException("$what: not identified")

// ---- ActionTask ----

/** Stand-in: the session ActionTask acts on and an input connection pool holds; not identified. */
class Session {
    @JvmField var connection: DefaultConnection? = null
    @JvmField var recorder: SessionRecorder? = null
    @JvmField var sessionState: SessionState? = null
    @JvmField var config: SessionSlot? = null
    @JvmField var dispatcher: Dispatcher? = null
}

/** Stand-in: the session's recorder; not identified. */
interface SessionRecorder {
    fun setActive(active: Boolean)
    fun start(flag: Boolean)
    fun stop()
    fun release()
}

/** Stand-in: the session's state; not identified. */
class SessionState(@JvmField val camera: SessionCamera, @JvmField val handle: Releasable?) {
    fun isReady(): Boolean = gone("SessionState.isReady")
}

/** Stand-in: the camera a session state holds. */
class SessionCamera(@JvmField val holder: SelectorHolder)

/** Stand-in: the holder of the camera selector. */
class SelectorHolder(@JvmField val selector: Selector)

/** Stand-in: selects a camera by index. */
fun interface Selector {
    fun select(index: Int)
}

/** Stand-in: the session's configuration (its camera index). */
class SessionSlot(@JvmField val index: Int)

/** Stand-in: the session's dispatcher; not identified. */
class Dispatcher {
    companion object {
        /** Not identified. */
        @JvmStatic fun flush(dispatcher: Dispatcher?): Unit = gone("Dispatcher.flush")
    }
}

/** Stand-in: closing a session; not identified. */
object SessionOps {
    @JvmStatic fun closeSession(session: Session): Unit = gone("closeSession")
}

// ---- ComposableRenderer (material3's SnackbarHost and Snackbar lambdas) ----

/** Stand-in: SnackbarHost's default content, `{ data -> Snackbar(data) }` (a composable lambda singleton of material3). */
object SnackbarHostDefaults {
    /**
     * Invoking this throws UnsupportedOperationException, whereas material3's SnackbarHost default
     * content composes a Snackbar for the given data.
     */
    @JvmField val content: Function3<Any?, Any?, Any?, Any?> = { _, _, _ -> gone("SnackbarHost's default content") }
}

/** Stand-in: the dismiss button's content, the Close icon (a composable lambda singleton of material3). */
object DismissIconContent : Function2<Any?, Any?, Any?> {
    /**
     * This throws UnsupportedOperationException, whereas material3's dismiss button content
     * composes the Close icon.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? = gone("DismissIconContent")
}

/** Stand-in: an action on the snackbar data (kind 2: the dismiss button's onClick); not identified. */
class SnackbarDataAction(@JvmField val snackbarData: SnackbarDataImpl, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = gone("SnackbarDataAction")

    companion object {
        /** The snackbar's message (its visuals' message). */
        @JvmStatic fun message(snackbarData: SnackbarDataImpl): String = snackbarData.visuals.message
    }
}

// ---- SnackbarContent (material3's Snackbar) ----

/**
 * material3's snackbar text styles: SnackbarTokens' fonts (kept as Any: TypographyKeyTokens is internal to material3),
 * resolved through the theme's typography (TypographyKeyTokens.value).
 */
object SnackbarTextStyles {
    @JvmField val SUPPORTING_TEXT: Any = SnackbarTokens.SupportingTextFont
    @JvmField val ACTION_LABEL: Any = SnackbarTokens.ActionLabelTextFont

    @JvmStatic fun value(token: Any, composer: Composer): TextStyle = composable(composer) { (token as TypographyKeyTokens).value }
}

/** Stand-in for the snackbar's one-row layout, OneRowSnackbar (private to material3), as a composable lambda. */
class OneRowSnackbarContent(action: ((Any?, Any?) -> Any?)?, text: ComposableLambda?, dismissAction: ((Any?, Any?) -> Any?)?, actionTextStyle: TextStyle, actionTextColor: Long,
        dismissActionColor: Long) : (Any?, Any?) -> Any? {
    /**
     * The constructor arguments are not stored, and invoking always throws, so nothing is laid
     * out, unlike material3's OneRowSnackbar, which places the text, action and dismiss action in
     * one row.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException("OneRowSnackbar is private to material3")
}

// ---- BlockGraphicsLayerModifier / Element ----

/** Stand-in: LayoutModifierNode.measure as the copy declares it. */
interface MeasureModifier {
    fun measure(measureScope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult
}

/** Stand-in: the layer members the copy declares; not identified. */
interface DrawModifier {
    fun applyLayer(target: LayerTarget)
    fun shouldMergeDescendants(): Boolean
    fun shouldAutoInvalidate(): Boolean
}

/** Stand-in: the target a recording is applied to; not identified. */
interface LayerTarget

/** Stand-in: recorded layer properties; not identified. */
interface Recording

/** Stand-in: the layout node a coordinator belongs to. */
class CoordinatorNode(@JvmField val density: Density)

/** Stand-in: the node's coordinator as the copy reads it (NodeCoordinator is internal). */
class NodeCoordinates(@JvmField val layoutNode: CoordinatorNode) {
    @JvmField var usesCachedLayer = false
    @JvmField var measuredSize = 0L
    @JvmField var cachedRecording: Recording? = null
    @JvmField var cachedRecordingValid = false
}

/** Stand-in: ReusableGraphicsLayerScope (internal) as the copy uses it. */
class Recorder {
    @JvmField var density: Density? = null
    @JvmField var size = 0L
    @JvmField var recording: Recording? = null
    @JvmField var recordingValid = false

    /** Clears the recording. */
    fun reset() {
        // Only the recording fields are cleared; compose-ui's ReusableGraphicsLayerScope.reset
        // puts every layer property (scale, alpha, translation, rotation, shape and the rest) back
        // to its default.
        recording = null
        recordingValid = false
    }
}

/** Stand-in: a Snapshot as the copy reads it. */
interface SnapshotHandle {
    val readObserver: ((Any?) -> Any?)?
}

/** Stand-in: Snapshot's non-observable switch (internal to compose-runtime). */
object SnapshotUtils {
    /**
     * Throws UnsupportedOperationException, whereas compose-runtime's Snapshot.current returns the
     * snapshot entered on the current thread, or the global snapshot when none is entered.
     */
    @JvmStatic fun current(): SnapshotHandle? = gone("Snapshot.current")
    @JvmStatic fun makeCurrentNonObservable(outer: SnapshotHandle?): SnapshotHandle? = gone("makeCurrentNonObservable")
    @JvmStatic fun restoreNonObservable(outer: SnapshotHandle?, previous: SnapshotHandle?, observer: ((Any?) -> Any?)?): Unit = gone("restoreNonObservable")
}

/** IntSize.toSize on packed values. */
object IntSizes {
    @JvmStatic fun toSize(size: Long): Long {
        val width = (size shr 32).toInt().toFloat().toRawBits().toLong()
        val height = size.toInt().toFloat().toRawBits().toLong()
        return (width shl 32) or (height and 0xFFFFFFFFL)
    }
}

/** The layer helpers the copies call. */
object LayerSupport {
    /** Measurable.measure(Constraints). */
    @JvmStatic fun measure(measurable: Measurable, constraints: Long): Placeable = measurable.measure(Constraints(constraints))

    /** Not identified: the node's coordinator (NodeCoordinator is internal). */
    @JvmStatic fun coordinatesOf(node: androidx.compose.ui.Modifier.Node, kind: Int): NodeCoordinates = gone("coordinatesOf")

    /** Not identified. */
    @JvmStatic fun applyRecording(target: LayerTarget, recording: Recording?): Unit = gone("applyRecording")

    /** PlacementScope.placeWithLayer(placeable, x, y, layerBlock = block). */
    @JvmStatic fun placeWithLayer(scope: Placeable.PlacementScope, placeable: Placeable, x: Int, y: Int, block: (Any?) -> Any?, defaults: Int) =
        with(scope) { placeable.placeWithLayer(x, y) { block.invoke(this) } }
}

/** Stand-in: the coordinator whose layer block BlockGraphicsLayerElement updates (NodeCoordinator is internal). */
abstract class LayerCoordinator {
    abstract fun updateLayerBlock(block: (Any?) -> Any?, forceUpdateLayerParameters: Boolean)

    companion object {
        /** Not identified: requireCoordinator(Nodes.Layout).wrapped. */
        @JvmStatic fun wrappedOf(node: androidx.compose.ui.Modifier.Node): LayerCoordinator? = gone("wrappedOf")
    }
}

// ---- ContextCallbackLambda ----

/** Stand-in: configuration callbacks; not identified. */
interface ConfigListener : ComponentCallbacks

/** Stand-in: memory callbacks; not identified. */
interface MemoryListener : ComponentCallbacks2

/** Unregisters callbacks from the application context on dispose. */
class ComponentRegistration(private val context: Context, private val callbacks: ComponentCallbacks, kind: Byte) : DisposableEffectResult {
    override fun dispose() = context.applicationContext.unregisterComponentCallbacks(callbacks)
}

/** A disposable effect with nothing to undo. */
class ScopeResult(kind: Byte) : DisposableEffectResult {
    override fun dispose() {}
}

/** Stand-in: makes input connections; not identified. */
interface ConnectionFactory

/** Stand-in: an input connection; not identified. */
fun interface DefaultConnection {
    fun closeConnection()
}

/** Stand-in: the holder of a CameraOwner. */
class CameraHolder(@JvmField val owner: CameraOwner)

/** Stand-in: a listener on a CameraHolder; not identified. */
class ConnectionListener(@JvmField val holder: CameraHolder, kind: Byte)

/** A growable array of weak session references (ContextCallbackLambda's). */
class SessionQueue {
    @JvmField var items: Array<Any?> = arrayOfNulls(16)
    @JvmField var size = 0

    fun clear() {
        items.fill(null, 0, size)
        size = 0
    }
}

/** Stand-in: a pool of input connections; not identified. */
class ConnectionPool(@JvmField val factory: ConnectionFactory, @JvmField val listener: ConnectionListener) {
    @JvmField val lock = Any()
    @JvmField var closed = false
    @JvmField val connections = SessionQueue()
}

/** Stand-in: the owner controller's shutdown; not identified. */
object CameraOwners {
    @JvmStatic fun shutdown(controller: CameraControl): Unit = gone("CameraControl.shutdown")
}

/** Stand-in: a popup that takes a position provider; not identified. */
interface PositionHost {
    fun setPositionProvider(provider: PositionProvider)
    fun update()
}

/** Stand-in: a frame callback. */
interface FrameRequest : Choreographer.FrameCallback

/** Stand-in: frame listeners under a lock. */
class ListenerRegistry {
    @JvmField val lock = Any()
    @JvmField val listeners: MutableList<FrameRequest> = ArrayList()
}

/** Stand-in: the holder of a Choreographer. */
class ChoreographerHolder(@JvmField val choreographer: Any)

/** Stand-in: LayoutNode.modifier's setter (internal). */
object LayoutNodes {
    @JvmStatic fun setModifier(node: LayoutNodeRef, modifier: androidx.compose.ui.Modifier): Unit = gone("LayoutNode.modifier")
}

/** Stand-in: a layer block holder; not identified. */
class Parent(@JvmField val block: (Any?) -> Any?)

/** Stand-in: the touch handler a router holds. */
fun interface TouchHandler {
    fun invoke(event: MotionEvent): Any?
}

/** Stand-in: routes motion events to its target; not identified. */
interface TouchRouter {
    val target: Any?
}

/** PointerInteropFilter's DispatchToViewState. */
enum class DispatchResult { Unknown, Dispatching, NotDispatching }

/** Stand-in: holds the dispatch state. */
class DispatchState {
    @JvmField var state: DispatchResult = DispatchResult.Unknown
}

/** Stand-in: the holder of a LifecycleOwner. */
class LifecycleHolder(@JvmField val owner: LifecycleOwner)

/** Stand-in: WrappedComposition as the copy reads it (internal to compose-ui). */
class Wrapper(@JvmField val composition: Composition) : LifecycleEventObserver {
    @JvmField var disposed = false
    @JvmField var content: Function2<*, *, *>? = null
    @JvmField var lifecycle: Lifecycle? = null

    /**
     * Every lifecycle event throws here, whereas compose-ui's WrappedComposition reacts to them,
     * for example disposing itself on ON_DESTROY.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event): Unit = gone("Wrapper.onStateChanged")
}

/** Stand-in: the content that updates a Wrapper; not identified. */
class ContentUpdater(wrapper: Wrapper, content: Function2<*, *, *>, kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = gone("ContentUpdater")
}

/** kotlin's EmptyMap (internal) as the copy names it: emptyMap(). */
object EmptyMap {
    @JvmField val INSTANCE: Map<androidx.compose.ui.layout.AlignmentLine, Int> = emptyMap()
}

// ---- ComposeScreenLambda ----

/** stringResource(id): the string from LocalContext's resources. */
object ResourceStrings {
    @JvmStatic fun load(id: Int, composer: Composer): String =
        (composer.consume(androidx.compose.ui.platform.LocalContext) as Context).resources.getString(id)
}

/** Stand-in: the modifier and content a Box lambda captures; not identified. */
class SlotHolder(@JvmField val modifier: Any?, @JvmField val content: Any?)

/** Stand-in: a shape the copy reads and does not use; not identified. */
interface ShapeSpec

/** Stand-in: the holder of that shape; not identified. */
object UiDefaults {
    @JvmField val shape: ShapeSpec? = null
}

/** Modifier helpers ComposeScreenLambda calls. */
object ModifierFactory {
    /** Not identified: a width constraint of 280 dp (mask 10). */
    @JvmStatic fun constrainWidth(modifier: androidx.compose.ui.Modifier, width: Float, defaults: Int): androidx.compose.ui.Modifier = gone("constrainWidth")

    /** Modifier.semantics with the block as its properties. */
    @JvmStatic fun withAction(modifier: androidx.compose.ui.Modifier, block: (Any?) -> Any?): androidx.compose.ui.Modifier =
        modifier.semantics { block.invoke(this) }
}

/** The semantics block `contentDescription = label` (kind 0). */
class StringActionLambda(private val label: String, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        if (kind.toInt() != 0) gone("StringActionLambda kind $kind")
        (p1 as SemanticsPropertyReceiver).contentDescription = label
        return Unit
    }
}

/** currentCompositeKeyHash as an Int. */
object CompositionKeys {
    @JvmStatic fun currentKeyHash(composer: Composer): Int = composer.compositeKeyHashCode.hashCode()
}

/** Stand-in: row content called with its scope; not identified. */
fun interface ScopedContent {
    fun invoke(scope: Any, composer: Composer, changed: Int): Any?
}

/** Stand-in: the holder of row content; not identified. */
class RowContentHolder(@JvmField val content: ScopedContent)
