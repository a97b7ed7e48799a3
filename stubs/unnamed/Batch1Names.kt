// Names that the batch-1 library copies (compose-ui / material3 internals) call: bridges to the real
// library classes and, where a class is not identified, a minimal stand-in.
@file:JvmName("Batch1Names")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
@file:OptIn(androidx.compose.ui.text.android.InternalPlatformTextApi::class)

package unnamed

import android.text.Layout
import androidx.compose.ui.text.android.TextLayout
import androidx.compose.ui.text.android.getLineForOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.pack

/** Public face of ui-text's internal TextLayout (LineHeightCache copies its HorizontalPositionCache); hands on to it. */
class zg2(private val text: TextLayout) {
    /** TextLayout.layout. */
    val f: Layout get() = text.layout
    /** TextLayout.getLineEnd. */
    fun f(line: Int): Int = text.getLineEnd(line)
    /** TextLayout.getPrimaryHorizontal. */
    fun h(offset: Int, upstream: Boolean): Float = text.getPrimaryHorizontal(offset, upstream)
    /** TextLayout.getSecondaryHorizontal. */
    fun i(offset: Int, upstream: Boolean): Float = text.getSecondaryHorizontal(offset, upstream)
}

/** Stand-in: the class R8 merged into LineHeightCache's second constructor; not identified. */
interface HeightMeasurer {
    suspend fun measure(delta: Float): Float
}

/** Holder of ui-text's Layout.getLineForOffset(offset, upstream). */
object NullMarker {
    /** Layout.getLineForOffset(offset, upstream). */
    @JvmStatic fun lineForOffset(layout: Layout, offset: Int, upstream: Boolean): Int = layout.getLineForOffset(offset, upstream)
}

/** Stand-in: the scope interface RenderScope extends; not identified, no members called. */
interface ScopeBase

/** compose-ui's PointerIcon, which AndroidPointerIcon (PointerIconType's original) implements. */
interface IconTypeBase : androidx.compose.ui.input.pointer.PointerIcon

/** The shrunk StringBuilder helper: appends a number and a char and builds the string. */
object StringBuilderExt {
    /** sb.append(value).append(end).toString(). */
    @JvmStatic fun appendAndBuild(sb: StringBuilder, value: Int, end: Char): String = sb.append(value).append(end).toString()
}

/** Stand-in for ui-graphics' Canvas as CanvasUtils (a copy of Canvas.nativeCanvas) sees it. */
interface DrawingCanvas

/** Stand-in for ui-graphics' AndroidCanvas, whose internalCanvas is internal; CanvasUtils reads only that. */
class PlatformCanvas(@JvmField var internalCanvas: android.graphics.Canvas) : DrawingCanvas

/** Dp equality (Dp.equals) on raw values. */
object DpUtils {
    /** Dp(first) == Dp(second). */
    @JvmStatic fun areEqual(first: Float, second: Float): Boolean = androidx.compose.ui.unit.Dp(first) == androidx.compose.ui.unit.Dp(second)
}

/** The shrunk data-class hash step. */
object HashUtils {
    /** (acc + value.hashCode()) * multiplier. */
    @JvmStatic fun mixFloat(value: Float, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier
}

/** TextUnit's members on its packed value, for Java, which cannot call the value class's own. */
object PackedTextUnits {
    /** TextUnit(value, type), packed. */
    @JvmStatic fun of(value: Float, unitType: Long): Long = pack(unitType, value).packedValue
    /** TextUnit's private TextUnitTypes (Unspecified, Sp, Em). */
    @JvmField val TYPES: Array<TextUnitType> = arrayOf(TextUnitType.Unspecified, TextUnitType.Sp, TextUnitType.Em)
    /** TextUnit.Unspecified, packed. */
    @JvmField val UNSPECIFIED: Long = TextUnit.Unspecified.packedValue
    /** TextUnit equality. */
    @JvmStatic fun equal(first: Long, second: Long): Boolean = TextUnit(first) == TextUnit(second)
    /** TextUnit.type, packed. */
    @JvmStatic fun typeOf(unit: Long): Long = TextUnit(unit).type.type
    /** TextUnit.value. */
    @JvmStatic fun valueOf(unit: Long): Float = TextUnit(unit).value
    /** TextUnit.toString. */
    @JvmStatic fun toString(unit: Long): String = TextUnit(unit).toString()
    /** TextUnitType equality on packed types. */
    @JvmStatic fun sameType(first: Long, second: Long): Boolean = TextUnitType(first) == TextUnitType(second)
}

/** Stand-in: a constant TextUnitParcelHelper reads and ignores; not identified. */
object IgnoredConstant {
    @JvmField val VALUE: Int = 0
}

/** compose-ui's EncodeHelper under UiUtils' name: TextUnitParcelHelper, the copy, is that encoder. */
typealias SpanEncoder = TextUnitParcelHelper

/** EncodeHelper.encode(Byte): TextUnitParcelHelper.writeUnitType. */
fun TextUnitParcelHelper.encodeByte(value: Byte) = writeUnitType(value)

/** EncodeHelper.encode(Float): TextUnitParcelHelper.writeFloatValue. */
fun TextUnitParcelHelper.encodeFloat(value: Float) = writeFloatValue(value)

/** EncodeHelper.encode(TextUnit): TextUnitParcelHelper.writeTextUnit. */
fun TextUnitParcelHelper.encodeTextUnit(value: TextUnit) = writeTextUnit(value.packedValue)

/** Stand-in: the node PassthroughNodeElement creates, with no behaviour of its own. */
class PassthroughNode : androidx.compose.ui.Modifier.Node()

/** Stand-in: the releasable camera handle CameraReleaser implements; not identified. */
interface Releasable {
    fun release()
    fun stopIfActive()
}

/** Stand-in: the camera owner CameraReleaser and ContextCallbackLambda reach; not identified. */
class CameraOwner(@JvmField val ref: java.util.concurrent.atomic.AtomicReference<Any?>, @JvmField val controller: CameraControl)

/** Stand-in: the owner's camera controller; not identified. */
interface CameraControl {
    fun stop()
    fun stopIfRunning()
    fun shutdown()
}

/** Stand-in: a popup position provider over packed sizes (CachedPositionProvider's type); not identified. */
interface PositionProvider {
    fun calculatePosition(anchor: androidx.compose.ui.layout.LayoutCoordinates, anchorSize: Long, layoutDirection: androidx.compose.ui.unit.LayoutDirection, popupContentSize: Long): Long
}

/** Stand-in: the calculator CachedPositionProvider wraps; not identified. */
interface PositionCalculator : PositionProvider

/** A boxed IntSize (its packed value) as CachedPositionProvider keeps it. */
class LongKey(@JvmField val value: Long) {
    companion object {
        /** IntSize equality. */
        @JvmStatic fun equal(first: Long, second: Long): Boolean = androidx.compose.ui.unit.IntSize(first) == androidx.compose.ui.unit.IntSize(second)
    }
}

/** A boxed IntOffset (its packed value), CachedPositionProvider's last answer. */
class CachedResult(@JvmField val value: Long)

/** Stand-in for DrawScope as the Painter copy calls it (Java cannot call its size); not identified as an object. */
interface DrawScope {
    fun getLayoutDirection(): androidx.compose.ui.unit.LayoutDirection
    fun getSize(): Long
    fun getDrawContext(): DrawContextRef
}

/** Stand-in for DrawContext as the Painter copy reads it: its transform. */
class DrawContextRef(@JvmField val transform: androidx.compose.ui.graphics.drawscope.DrawTransform)

/** compose-ui-unit's FontScaleConverter under DensityScope's name (sp <-> dp). */
class FontCurve(private val converter: androidx.compose.ui.unit.fontscaling.FontScaleConverter) {
    /** FontScaleConverter.convertSpToDp. */
    fun toPx(sp: Float): Float = converter.convertSpToDp(sp)
    /** FontScaleConverter.convertDpToSp. */
    fun toSp(dp: Float): Float = converter.convertDpToSp(dp)
}

/** FontScaleConverterFactory.forScale. */
object FontScaling {
    /** The converter for a font scale, or null where scaling is linear. */
    @JvmStatic fun find(fontScale: Float): FontCurve? =
        androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory.forScale(fontScale)?.let(::FontCurve)
}

/** DpSize(x, y), packed. */
object DpPacker {
    /** DpSize(Dp(x), Dp(y)).packedValue. */
    @JvmStatic fun pack(x: Float, y: Float): Long = androidx.compose.ui.unit.DpSize(androidx.compose.ui.unit.Dp(x), androidx.compose.ui.unit.Dp(y)).packedValue
}

/** The two floats of a packed pair (unpackFloat1 / unpackFloat2). */
object FloatPacker {
    /** The float in the high 32 bits. */
    @JvmStatic fun first(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
    /** The float in the low 32 bits. */
    @JvmStatic fun second(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())
}

/** Compose's failed precondition (Density's "Only Sp can convert to Px" check). */
object Logs {
    /** Throws IllegalStateException(message), as compose's checkPrecondition does. */
    @JvmStatic fun warn(message: String): Nothing = throw IllegalStateException(message)
}

/** runtime's updateChangedFlags. */
object RecomposeFlags {
    /** updateChangedFlags(flags). */
    @JvmStatic fun changedBits(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}

/** Stand-in: the 12th argument of ContentLayout.render; not identified. */
interface SurfaceStyle

/** The composable SurfaceContentLambda and ContentRenderer restart. */
object ContentLayout {
    /** Not identified: no library composable with this parameter list was found. */
    @JvmStatic fun render(onClick: Function0<*>, content: androidx.compose.runtime.internal.ComposableLambda, modifier: androidx.compose.ui.Modifier,
        first: Function2<Any?, Any?, Any?>?, second: Function2<Any?, Any?, Any?>?, third: Function2<Any?, Any?, Any?>?,
        shape: androidx.compose.ui.graphics.Shape, color1: Long, color2: Long, color3: Long, color4: Long, style: SurfaceStyle?,
        composer: androidx.compose.runtime.Composer, changed: Int, default: Int): Unit =
        throw UnsupportedOperationException("ContentLayout.render: not identified")
}

/** Adapter: AccessibilityDelegateCompat with its shrunk names (b = onInitializeAccessibilityNodeInfo, J = the platform default delegate). */
abstract class v0 : androidx.core.view.AccessibilityDelegateCompat() {
    @JvmField val J: android.view.View.AccessibilityDelegate = android.view.View.AccessibilityDelegate()
    abstract fun b(host: android.view.View, wrapped: k1)
    override fun onInitializeAccessibilityNodeInfo(host: android.view.View, info: androidx.core.view.accessibility.AccessibilityNodeInfoCompat) =
        b(host, k1(info.unwrap()))
}

/** AccessibilityNodeInfoCompat's fields as the copy reads them (a = the platform info, b = the parent's virtual id). */
class k1(@JvmField val a: android.view.accessibility.AccessibilityNodeInfo) {
    @JvmField var b: Int = -1
}

/** Stand-in for AndroidComposeView (internal) with the members LayoutNodeAccessibilityDelegate reads. */
abstract class f7(context: android.content.Context) : android.view.View(context) {
    /** The view's AndroidComposeViewAccessibilityDelegateCompat. */
    lateinit var k0: m7
    abstract fun getSemanticsOwner(): SemanticsOwnerRef
    abstract fun `getAndroidViewsHandler$ui`(): Any
    /** addExtraDataToAccessibilityNodeInfoHelper. */
    abstract fun d(id: Int, info: android.view.accessibility.AccessibilityNodeInfo, key: String)
}

/** Stand-in for SemanticsOwner: a = unmergedRootSemanticsNode. */
interface SemanticsOwnerRef {
    fun a(): SemanticsNodeRef
}

/** Stand-in for SemanticsNode's id (g). */
class SemanticsNodeRef(@JvmField val g: Int)

/** Stand-in for AndroidComposeViewAccessibilityDelegateCompat (internal): o = isEnabled, l0/m0 = idToBefore/AfterMap, n0/o0 = their extra-data keys. */
abstract class m7 {
    abstract fun o(): Boolean
    lateinit var l0: IdMap
    lateinit var m0: IdMap
    lateinit var n0: String
    lateinit var o0: String
}

/** An IntIntMap read as getOrDefault(key, -1). */
fun interface IdMap {
    fun d(key: Int): Int
}

/** Stand-in for LayoutNode (internal) as the copies read it: u = parent, p0 = its node chain, K = semanticsId. */
abstract class qy0 {
    abstract fun u(): qy0?
    lateinit var p0: NodeMask
    /** LayoutNode.layoutDirection. */
    lateinit var j0: androidx.compose.ui.unit.LayoutDirection
    @JvmField var K: Int = 0
}

/** NodeChain.has(kind mask). */
fun interface NodeMask {
    fun d(mask: Int): Boolean
}

/** Stand-in for AndroidViewHolder, an embedded Android view. */
abstract class qc(context: android.content.Context) : android.view.View(context)

/** Holder of the AndroidViewsHandler lookup. */
object bk1 {
    /** Not identified: the holder in the handler whose node has this semantics id. */
    @JvmStatic fun r(handler: Any, semanticsId: Int): qc? = throw UnsupportedOperationException("bk1.r: not identified")
}

/** LayoutDirection under the shrunk name BidiReorder reads (Rtl). */
object ay0 {
    @JvmField val Rtl = androidx.compose.ui.unit.LayoutDirection.Rtl
}

/** Stand-in: a shrunk Function1 lambda class (g = invoke). */
abstract class x5 : wk0

/** Stand-in: a bounds comparator that is not identified; comparing throws. */
open class NotIdentifiedComparator(private val name: String) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = throw UnsupportedOperationException("$name: not identified")
}

/** Holder of the traversal-order comparator (SemanticsSort's final sort). */
class v22 private constructor(name: String) : NotIdentifiedComparator(name) {
    companion object {
        @JvmField val S = v22("v22.S")
    }
}

/** Holder of the bounds comparators (Rtl / Ltr / top-bottom). */
class xi0 private constructor(name: String) : NotIdentifiedComparator(name) {
    companion object {
        @JvmField val c = xi0("xi0.c")
        @JvmField val e = xi0("xi0.e")
        @JvmField val f = xi0("xi0.f")
    }
}

/** Stand-in: a comparator chained on another (thenBy); not identified. */
class av1 @JvmOverloads constructor(base: Comparator<*>, kind: Byte = 0) : NotIdentifiedComparator("av1($kind)")

/** Stand-in: a comparator built from another by kind; not identified. */
class ux(base: Comparator<*>, kind: Byte) : NotIdentifiedComparator("ux($kind)")

/** Stand-in for Rect with the shrunk field names (left, top, right, bottom). */
class BoundsRect(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)

/** kotlin.Pair with the shrunk field names (J = first, K = second). */
class vj1(@JvmField val J: Any?, @JvmField val K: Any?)

/** SemanticsPropertyKey under the shrunk name. */
class z22(@JvmField val key: androidx.compose.ui.semantics.SemanticsPropertyKey<*>)

/** SemanticsProperties under the shrunk name: m = IsTraversalGroup. */
object w22 {
    @JvmField val m = z22(androidx.compose.ui.semantics.SemanticsProperties.IsTraversalGroup)
}

/** SemanticsConfiguration's property map read by key (J.g = get or null). */
class n22(config: androidx.compose.ui.semantics.SemanticsConfiguration) {
    @JvmField val J = PropertyMap { key -> config.getOrElseNullable(key.key as androidx.compose.ui.semantics.SemanticsPropertyKey<Any?>) { null } }
}

/** A semantics property read. */
fun interface PropertyMap {
    fun g(key: z22): Any?
}

/** Stand-in for SemanticsNode as BidiReorder reads it: c = layoutNode, d = config, g = id, h = boundsInRoot. */
abstract class r22 {
    lateinit var c: qy0
    lateinit var d: n22
    @JvmField var g: Int = 0
    abstract fun h(): BoundsRect
    companion object {
        /** Not identified: SemanticsNode's children by flags. */
        @JvmStatic fun j(flags: Int, node: r22): List<Any?> = throw UnsupportedOperationException("r22.j: not identified")
    }
}

/** MutableIntObjectMap under the shrunk names (h = set, b = get). */
class qb1 {
    private val map = androidx.collection.MutableIntObjectMap<Any?>()
    fun h(key: Int, value: Any?) = map.set(key, value)
    fun b(key: Int): Any? = map[key]
}

/** The empty int map (emptyIntObjectMap). */
object lt0 {
    @JvmField val a = qb1()
}

/** Stand-in: compose-ui's AutofillManager as the AutofillViewHelper copy (of AndroidAutofillManager) extends it. */
abstract class AbstractAutofillHelper

/** Stand-in: compose-ui's internal FocusListener over the copy's focus nodes. */
interface FocusListener {
    fun onFocusChanged(previous: FocusNode?, current: FocusNode?)
}

/** Stand-in: a focus target node (FocusTargetModifierNode). */
interface FocusNode

/** Stand-in: PlatformAutofillManagerImpl, holding the platform AutofillManager. */
class FlowCollectorAdapter(@JvmField val manager: Any)

/** Stand-in: the semantics owner AndroidAutofillManager takes; no members called. */
interface ViewHost

/** Stand-in: the rect manager; holder schedules work for a semantics id's rect. */
class FlowHolder(@JvmField val holder: RectScheduler)

/** RectManager's rects.withRect(id) as a scheduled action. */
fun interface RectScheduler {
    fun schedule(semanticsId: Int, action: Runnable)
}

/** Stand-in: AndroidAutofillManager's set of shown ids; no members called. */
class PendingRequests

/** Stand-in for SemanticsInfo as the copy reads it: id = semanticsId, properties = its configuration. */
abstract class SemanticsInfoRef {
    @JvmField var id: Int = 0
    abstract fun getProperties(): FocusProperties?
}

/** Stand-in: a semantics configuration's focus flags. */
class FocusProperties(@JvmField val flags: FocusSet)

/** A set of focus flags. */
fun interface FocusSet {
    fun contains(flag: FocusFlag): Boolean
}

/** Focus flags the copy tests. */
enum class FocusFlag { FOCUSED, ACTIVE }

/** Holder of requireSemanticsInfo for the copy's focus nodes. */
object FocusNodes {
    /** Not identified for the stand-in FocusNode. */
    @JvmStatic fun semanticsInfo(node: FocusNode): SemanticsInfoRef? = throw UnsupportedOperationException("FocusNodes.semanticsInfo: not identified")
}

/** Stand-in: the focus-entered notice AutofillViewHelper schedules (notifyViewEntered with the node's rect). */
class AutofillRunnable(private val helper: AutofillViewHelper, private val semanticsId: Int) : Runnable {
    override fun run() = throw UnsupportedOperationException("AutofillRunnable: not identified")
}
