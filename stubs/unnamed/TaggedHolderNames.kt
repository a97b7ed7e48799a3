// Names that TaggedHolder, TaggedLambda, TaggedLambda2 and RemoveEntryAction (copies of compose-ui,
// savedstate and CameraX internals, one class by kind) call: bridges to the real library classes, stand-ins
// where the library keeps a member out of reach or the code is not identified (their work throws
// UnsupportedOperationException).
@file:JvmName("TaggedHolderNames")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "ClassName", "FunctionName", "EXPOSED_PARAMETER_TYPE",
    "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_SUPER_CLASS")

package unnamed

import android.content.Context
import android.os.Bundle
import android.util.ArrayMap
import android.util.Log
import android.util.Size
import android.view.Surface
import androidx.camera.camera2.internal.compat.quirk.ExcludedSupportedSizesQuirk
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.UseCaseConfig
import androidx.core.util.Consumer
import androidx.core.util.Preconditions
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import java.util.concurrent.Executor
import android.view.View
import androidx.collection.MutableScatterSet
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsNode
import java.util.concurrent.Future

private fun notIdentified(what: String): Nothing = throw UnsupportedOperationException("$what: not identified")

// ---- TaggedLambda / TaggedLambda2 (compose-ui lambdas, one class by kind) ----

/** compose-ui's requirePrecondition failure: IllegalArgumentException with the message and the subject. */
fun requireFailed(subject: Any?, message: String): Unit = throw IllegalArgumentException(message + subject)

/** Stand-in (not identified): kind 21's wrapping of its argument. */
fun taggedWrap(value: Any?): Any? = notIdentified("TaggedLambda2 wrap")

/** Stand-in (not identified): the layout node's handling of a failure in the last kind. */
fun nodeFailed(node: LayoutNode, error: Throwable): Unit = throw UnsupportedOperationException("node failure handling: not identified", error)

/** Stand-in (not identified): tag 4's decoding of a source. */
fun parseSource(source: Source, defaults: Any?): Any? = notIdentified("TaggedLambda parseSource")

/** Color helpers on packed colours (compose-ui Color.convert and its components). */
object ColorConversions {
    /** The colour space kind 14 converts to (Oklab, as animation's ColorVectorConverter; likely). */
    @JvmField val OKLAB: ColorSpace = ColorSpaces.Oklab
    /** Not identified: kind 26's fill colour. */
    @JvmField val PRESET_COLOR: Long = Color.Unspecified.value.toLong()
    @JvmStatic fun convert(color: Long, space: ColorSpace): Long = Color(color.toULong()).convert(space).value.toLong()
    @JvmStatic fun red(color: Long): Float = Color(color.toULong()).red
    @JvmStatic fun green(color: Long): Float = Color(color.toULong()).green
    @JvmStatic fun blue(color: Long): Float = Color(color.toULong()).blue
    @JvmStatic fun alpha(color: Long): Float = Color(color.toULong()).alpha
}

/** Kind 14's four colour components. */
class ColorComponents(@JvmField val v1: Float, @JvmField val v2: Float, @JvmField val v3: Float, @JvmField val v4: Float)

/** Stand-in (not identified). */ interface ScopeHolder
/** Stand-in (not identified): what kind 22 takes. */ interface DefaultValueInput
/** Stand-in (not identified). */ interface Candidate
/** Stand-in (not identified). */ interface Marker
/** Stand-in (not identified). */ interface Listener
/** Stand-in (not identified). */ interface SlotEntry
/** Stand-in (not identified). */ interface StateNode
/** Stand-in (not identified). */ interface Bounds
/** Stand-in (not identified). */ interface Source
/** Stand-in (not identified). */ interface Handle

/** Stand-in (not identified): a handle that dispose() releases. */
interface Disposable : Handle {
    fun dispose()
}

/** Stand-in (not identified): kinds 1 and 3's lookup in the semantics node's configuration. */
fun lookupProperty(node: SemanticsNode, key: Any?): Any? = notIdentified("lookupProperty")

/** Stand-in (not identified): the keys kinds 1, 3, 4 and 7 use. */
object Keys {
    @JvmField val LOOKUP: Any? = null
    @JvmField val FIRST_MARKER: Any? = null
    @JvmField val SECOND_MARKER: Any? = null
}

/** Stand-in (not identified). */
interface Scope {
    fun put(key: Any?, value: Any?)
}

/** Stand-in (not identified). */
object Slots {
    @JvmField val values: Array<SlotEntry> = emptyArray()
}

/** Stand-in (not identified): defaults read by TaggedLambda and TaggedLambda2. */
object Defaults {
    @JvmField val value: Any? = null
    @JvmField val DEFAULT: Any? = null
}

/** Stand-in for compose-ui's AndroidViewHolder (its update task runUpdate is private; kind 9 posts it). */
abstract class PostingViewHolder(context: Context) : View(context) {
    @JvmField var runUpdate: TaskHandle? = null
}

/** Stand-in (not identified): a matrix's values (kinds 19, 20). */
class FloatMatrix(@JvmField val values: FloatArray)

/** A DrawScope; fill = drawRect with the defaults of mask 126 (colour only). */
interface Placer : DrawScope {
    companion object {
        /**
         * The topLeft, size and mask arguments are ignored, so drawRect's own defaults apply:
         * origin at zero, the whole scope's size, full alpha, Fill style, no colour filter and
         * SrcOver blending.
         */
        @JvmStatic fun fill(scope: Placer, color: Long, topLeft: Long, size: Long, mask: Int) = scope.drawRect(Color(color.toULong()))
    }
}

/** Stand-in (not identified): kind 27's holder. */
abstract class Holder(@JvmField val layoutState: HolderState, @JvmField val owner: HolderOwner) {
    abstract fun isAttached(): Boolean
}

/** Stand-in (not identified). */
interface HolderOwner {
    val callback: ((Any?) -> Any?)?
}

/** Stand-in (not identified): kind 27's state. */
abstract class HolderState {
    @JvmField var pending: Boolean = false
    @JvmField var callback: ((Any?) -> Any?)? = null
    @JvmField var pendingNodes: MutableScatterSet<Any?>? = null
    abstract fun update(holder: Holder, constraints: Long, offset: Long)
    abstract fun removeNode(node: StateNode)
}

/** Stand-in (not identified): the scroll / layout source the last kinds and TaggedLambda work on. */
abstract class LayoutSource {
    @JvmField var disposable: Handle? = null
    @JvmField var layoutNode: LayoutNode? = null
    @JvmField var position: Long = 0L
    @JvmField var mode: ScrollMode? = null
    @JvmField var reversed: Boolean = false
    @JvmField var initialized: Boolean = false
    @JvmField var owner: View? = null
    abstract fun isAttached(): Boolean
    abstract fun updateFlag(value: Boolean)
    abstract fun getLayoutState(): SourceState

    companion object {
        @JvmField val DEFAULT_PROPERTIES: PropertySet = PropertySet()
    }
}

/** Stand-in (not identified). */
class SourceState(@JvmField val attached: Boolean)

/** Stand-in (not identified): the properties the last tag fills and computes from. */
class PropertySet {
    @JvmField var mode: ScrollMode? = null
    @JvmField var reversed: Boolean = false
    @JvmField var result: Any? = null
    @JvmField var arg1: Any? = null
    @JvmField var arg2: Any? = null
    @JvmField var arg3: Any? = null
}

/** Stand-in (not identified). */
interface ScrollMode {
    fun compute(arg1: Any?, arg2: Any?, arg3: Any?): Any?
}

/** Stand-in (not identified): OffsetUtils.toOffset. */
object OffsetUtils {
    @JvmStatic fun toOffset(position: Long): Long = notIdentified("OffsetUtils.toOffset")
}

/** Stand-in (not identified): Geometry.rectOf. */
object Geometry {
    @JvmStatic fun rectOf(topLeft: Long, size: Long): Bounds = notIdentified("Geometry.rectOf")
}

/** Stand-in (not identified). */
class ListenerHost(@JvmField val listeners: MutableList<Listener>)

/** Stand-in (not identified). */
interface Reader {
    fun read(): Any?
}

/** Stand-in (not identified). */
interface NodeHandler {
    fun handle(node: Modifier.Node)
}

// ---- TaggedHolder: savedstate (kinds 10, 11) ----

/**
 * Stand-in for savedstate's SavedStateRegistryImpl (its state is private): the registry TaggedHolder kinds 10/11
 * work on; RemoveEntryAction's EntryRegistry is this same registry.
 */
class SavedStateRegistryImpl(@JvmField val owner: LifecycleOwner) {
    @JvmField val lock = Any()
    @JvmField val providers = LinkedHashMap<String, SavedStateRegistry.SavedStateProvider>()
    @JvmField var isAttached = false
    @JvmField var isRestored = false
    @JvmField var canSaveState = true
    @JvmField var savedState: Bundle? = null

    /** As SavedStateRegistryImpl.performAttach: saving is allowed from ON_START until ON_STOP. */
    fun performAttach() {
        check(owner.lifecycle.currentState == Lifecycle.State.INITIALIZED) { "Restarter must be created only during owner's initialization stage" }
        check(!isAttached) { "SavedStateRegistry was already attached." }
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) canSaveState = true else if (event == Lifecycle.Event.ON_STOP) canSaveState = false
        })
        isAttached = true
    }
}

/** Stand-in for savedstate's Recreator.SavedStateProvider: the class names to recreate. */
class RecreationList(holder: TaggedHolder) {
    /**
     * The holder argument is ignored: savedstate's Recreator.SavedStateProvider registers itself
     * with the registry it is given when constructed, while this one registers nothing and only
     * keeps the ordered set of names.
     */
    @JvmField val classNames = LinkedHashSet<String>()
}

/** savedstate's warnings: android's Log.w under the tag SavedStateRegistry. */
object SavedStateLog {
    @JvmStatic fun warn(message: String) { Log.w("SavedStateRegistry", message) }
}

/** androidx.core's Preconditions.checkState, message first. */
object Conditions {
    @JvmStatic fun check(message: String?, condition: Boolean) = Preconditions.checkState(condition, message)
}

/** Bundle.getBundle of a present key. */
fun getBundle(key: String, bundle: Bundle): Bundle? = bundle.getBundle(key)

// ---- TaggedHolder: camera (use-case attach state, quirks, ZSL, futures) ----

private fun quirkCheck(name: String): Boolean =
    ExcludedSupportedSizesQuirk::class.java.getDeclaredMethod(name).apply { isAccessible = true }.invoke(null) as Boolean

/** ExcludedSupportedSizesQuirk's private device check (by reflection). */
fun isSamsungJ7PrimeApi27Above(): Boolean = quirkCheck("isSamsungJ7PrimeApi27Above")

/** ExcludedSupportedSizesQuirk's private device check (by reflection). */
fun isSamsungJ7Api27Above(): Boolean = quirkCheck("isSamsungJ7Api27Above")

/** Stand-in for camera-core's private UseCaseAttachState.UseCaseAttachInfo. */
class UseCaseAttachInfo(@JvmField val sessionConfig: SessionConfig, @JvmField val useCaseConfig: UseCaseConfig<*>, @JvmField val streamSpec: StreamSpec?, @JvmField val captureTypes: List<*>?) {
    @JvmField var isAttached = false
    @JvmField var isActive = false
}

/** Stand-in for camera-core's ImageReaderProxy. */
interface ImageReaderSource {
    fun getHeight(): Int
    fun getWidth(): Int
    fun acquireLatestImage(): ImageProxyRef?
    fun getImageFormat(): Int
    fun getSurface(): Surface?
    fun clearOnImageAvailableListener()
    fun setOnImageAvailableListener(listener: ImageAvailableListener, executor: Executor)
    fun close()
    fun getMaxImages(): Int
    fun acquireNextImage(): ImageProxyRef?
}

/** Stand-in: the wrapped image reader. */
interface SurfaceDelegate : ImageReaderSource

/** Stand-in for camera-core's ImageProxy. */
interface ImageProxyRef {
    fun getHeight(): Int
    fun getWidth(): Int
    fun getImageInfo(): ImageInfoRef
    fun close()
}

/** Stand-in for camera-core's ImageInfo. */
interface ImageInfoRef {
    /** Not identified: what goes into the new image's capture details. */
    fun getExtra(): Any?
}

/** Stand-in (not identified): the details an image info is built from. */
class CaptureDetails(@JvmField val result: CameraCaptureResult?, @JvmField val parameters: ParameterSet, @JvmField val extra: Any?)

/** Stand-in for camera2's capture-result image info. */
class Camera2ImageInfo(@JvmField val details: CaptureDetails) : ImageInfoRef {
    @JvmField val result: CameraCaptureResult? = details.result
    override fun getExtra(): Any? = details.extra
}

/** Stand-in for camera-core's SettableImageProxy: the image with another size and info. */
class SettableImage(private val image: ImageProxyRef, private val size: Size, private val info: ImageInfoRef) : ImageProxyRef {
    override fun getHeight() = size.height
    override fun getWidth() = size.width
    override fun getImageInfo() = info
    /**
     * Closing only closes the wrapped image; camera-core's ForwardingImageProxy, which
     * SettableImageProxy extends, also notifies the close listeners added to it, and this class
     * keeps no listeners.
     */
    override fun close() = image.close()
}

/** Stand-in (not identified): a parameter map. */
class ParameterSet(@JvmField val values: ArrayMap<String, Any?>) {
    companion object {
        @JvmField val EMPTY = ParameterSet(ArrayMap())
    }
}

/** Stand-in (not identified). */
class FocusSelection(@JvmField val key: String, @JvmField val values: List<Any?>)

/** Stand-in (not identified). */ interface ImageAvailableListener
/** Stand-in (not identified). */ interface Service
/** Stand-in (not identified): what a cancelable runs once when cancelled. */ interface Canceller { fun onCancel() }
/** Stand-in (not identified). */ interface Closeable { fun close() }
/** Stand-in (not identified). */ class DequeSeed
/** Stand-in (not identified). */ class SimpleStore
/** Stand-in (not identified). */ class KeyedStore(@JvmField val kind: Byte)
/** Stand-in (not identified). */ class LruMap(@JvmField val capacity: Int)
/** Stand-in (not identified). */ class StateMaps(@JvmField val first: Map<Any?, Any?>, @JvmField val second: Map<Any?, Any?>)

/** Stand-in (not identified): a cancelable. */
interface Cancelable {
    /** Stand-in (not identified). */
    interface ExtendedCancelable {
        fun cancel()
    }
}

/** Stand-in (not identified): a list source (entriesFor) and a word-boundary iterator in one interface. */
interface ListSource {
    fun entriesFor(key: Int?): List<Any?>
    fun previousWordStart(index: Int): Int
    fun nextWordEnd(index: Int): Int
    fun nextWordStart(index: Int): Int
    fun previousWordEnd(index: Int): Int
}

/** Stand-in (not identified): two functions in one interface: of a value, and of a service and a value. */
interface ValueFunctions {
    fun apply(value: Any?): Any?
    fun invokeWith(service: Service, value: Any?): Any?
}

/** Stand-in (not identified). */
interface StringSplitSequence {
    fun previousBoundary(index: Int): Int
    fun nextBoundary(index: Int): Int
}

/** Stand-in (not identified). */
abstract class CombinedImageManager(@JvmField val index: Int, @JvmField val source: Any?) {
    abstract fun lookup(index: Int, source: Any?): Any?
}

/** Stand-in (not identified): the entries TaggedHolder.entriesFor adds. */
fun resolveEntries(manager: CombinedImageManager, key: Int?, index: Int, entry: Any?): Collection<Any?> = notIdentified("resolveEntries")

/** Stand-in (not identified). */
class ListenerAdapter(holder: TaggedHolder, listener: ImageAvailableListener, kind: Byte) : ImageAvailableListener

/** Stand-in for camera-core's package-private SurfaceRequest.RequestCancelledException. */
class RequestCancelledException(message: String) : RuntimeException(message)

/** A future under the code's name. */ interface PendingFuture : Future<Any?>
/** A Consumer under the code's name. */ interface ResultConsumer : Consumer<Any?>
/** Stand-in (not identified). */ interface ResultSink { fun accept(output: DownstreamOutput) }
/** Stand-in (not identified). */ class ResultHolder(@JvmField val primary: Any?)
/** Stand-in (not identified). */ interface DownstreamOutput
/** Stand-in (not identified). */ interface ProcessorOutput
/** Stand-in (not identified). */ class DownstreamNode(@JvmField val targetFormat: Int)

/** Stand-in for SurfaceRequest.Result (code, surface). */
class SurfaceCompletion(@JvmField val resultCode: Int, @JvmField val surface: Surface?)

/** Stand-in (not identified). */ class TextureSurface { @JvmField var pendingSurface: Any? = null }
/** Stand-in (not identified). */ class TextureViewHolder(@JvmField val target: TextureSurface)

/** Stand-in (not identified): the capture session kind 17 reports to. */
class CaptureSessionRef(@JvmField val processor: CaptureCallbacks, @JvmField val model: CaptureModel)

/** Stand-in (not identified). */
abstract class CaptureModel(@JvmField val state: Any?, @JvmField val requests: Any?) {
    abstract fun release()
}

/** Stand-in (not identified). */ class ModelState(@JvmField val closed: Boolean)
/** Stand-in (not identified). */ interface CaptureItem { fun id(): Int }
/** Stand-in (not identified). */ class CaptureException(message: String, cause: Throwable?) : Exception(message, cause)
/** Stand-in (not identified). */ class CaptureError(@JvmField val id: Int, @JvmField val error: CaptureException)
/** Stand-in (not identified). */ class CaptureCallbacks(@JvmField val handler: Any?)
/** Stand-in (not identified). */ class CaptureRequestHandler(@JvmField val errorConsumer: Consumer<CaptureError>)
