// Names that the copies of compose-ui internals (text layout and units, modifier nodes, accessibility,
// semantics sort, autofill, popups, painter) call: bridges to the real library classes and, where a class
// is internal or not identified, a minimal stand-in.
@file:JvmName("ComposeUiNames")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.pack

/** Stand-in: what HorizontalPositionCache's second constructor takes; not identified. */
interface HeightMeasurer {
    suspend fun measure(delta: Float): Float
}

/** Stand-in: the scope interface RenderScope extends; not identified, no members called. */
interface ScopeBase

/** A StringBuilder step of a toString: appends a number and a char and builds the string. */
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

/** A data-class hashCode step. */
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

/** compose-ui's EncodeHelper.encode(Byte), for UiUtils' copy of the span encoding: TextUnitParcelHelper.writeUnitType. */
fun TextUnitParcelHelper.encode(value: Byte) = writeUnitType(value)

/** EncodeHelper.encode(Float): TextUnitParcelHelper.writeFloatValue. */
fun TextUnitParcelHelper.encode(value: Float) = writeFloatValue(value)

/** EncodeHelper.encode(TextUnit): TextUnitParcelHelper.writeTextUnit. */
fun TextUnitParcelHelper.encode(value: TextUnit) = writeTextUnit(value.packedValue)

/** Stand-in: the node PassthroughNodeElement creates, with no behaviour of its own. */
class PassthroughNode : androidx.compose.ui.Modifier.Node()

/** Stand-in: a popup position provider over packed sizes (CachedPositionProvider's type); not identified. */
interface PositionProvider {
    fun calculatePosition(anchor: androidx.compose.ui.layout.LayoutCoordinates, anchorSize: Long, layoutDirection: androidx.compose.ui.unit.LayoutDirection, popupContentSize: Long): Long
}

/** Stand-in: the calculator CachedPositionProvider wraps; not identified. */
interface PositionCalculator : PositionProvider

/** A boxed IntSize (its packed value) as CachedPositionProvider keeps it. */
class BoxedIntSize(@JvmField val value: Long) {
    companion object {
        /** IntSize equality. */
        @JvmStatic fun equal(first: Long, second: Long): Boolean = androidx.compose.ui.unit.IntSize(first) == androidx.compose.ui.unit.IntSize(second)
    }
}

/** A boxed IntOffset (its packed value), CachedPositionProvider's last answer. */
class BoxedIntOffset(@JvmField val value: Long)

/** Stand-in for DrawScope as the Painter copy calls it (Java cannot call its size); not identified as an object. */
interface DrawScope {
    fun getLayoutDirection(): androidx.compose.ui.unit.LayoutDirection
    fun getSize(): Long
    fun getDrawContext(): DrawContextRef
}

/** Stand-in for DrawContext as the Painter copy reads it: its transform. */
class DrawContextRef(@JvmField val transform: androidx.compose.ui.graphics.drawscope.DrawTransform)

/** DpSize(x, y), packed. */
object DpPacker {
    /** DpSize(Dp(x), Dp(y)).packedValue. */
    @JvmStatic fun pack(x: Float, y: Float): Long = androidx.compose.ui.unit.DpSize(androidx.compose.ui.unit.Dp(x), androidx.compose.ui.unit.Dp(y)).packedValue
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

/** Stand-in for AndroidComposeView (internal) with the members LayoutNodeAccessibilityDelegate reads. */
abstract class ComposeViewRef(context: android.content.Context) : android.view.View(context) {
    /** The view's AndroidComposeViewAccessibilityDelegateCompat. */
    lateinit var composeAccessibilityDelegate: ComposeAccessibilityDelegate
    abstract fun getSemanticsOwner(): SemanticsOwnerRef
    abstract fun `getAndroidViewsHandler$ui`(): androidx.compose.ui.platform.AndroidViewsHandler
    abstract fun addExtraDataToAccessibilityNodeInfoHelper(id: Int, info: android.view.accessibility.AccessibilityNodeInfo, key: String)
}

/** Stand-in for SemanticsOwner. */
interface SemanticsOwnerRef {
    fun getUnmergedRootSemanticsNode(): SemanticsNodeRef
}

/** Stand-in for AndroidComposeViewAccessibilityDelegateCompat (internal). */
abstract class ComposeAccessibilityDelegate {
    abstract fun isEnabled(): Boolean
    lateinit var idToBeforeMap: IdMap
    lateinit var idToAfterMap: IdMap
    lateinit var extraDataTestTraversalBeforeVal: String
    lateinit var extraDataTestTraversalAfterVal: String
    lateinit var view: android.view.View
    @JvmField var focusedVirtualViewId: Int = 0
    @JvmField var accessibilityFocusedVirtualViewId: Int = 0
    @JvmField var currentlyFocusedANI: androidx.core.view.accessibility.AccessibilityNodeInfoCompat? = null
    @JvmField var currentlyAccessibilityFocusedANI: androidx.core.view.accessibility.AccessibilityNodeInfoCompat? = null
    @JvmField val pendingHorizontalScrollEvents = androidx.collection.MutableIntObjectMap<androidx.compose.ui.semantics.ScrollAxisRange>()
    @JvmField val pendingVerticalScrollEvents = androidx.collection.MutableIntObjectMap<androidx.compose.ui.semantics.ScrollAxisRange>()
    abstract fun semanticsNodeIdToAccessibilityVirtualNodeId(id: Int): Int
    abstract fun getCurrentSemanticsNodes(): androidx.collection.IntObjectMap<androidx.compose.ui.semantics.SemanticsNodeWithAdjustedBounds>
    abstract fun boundsInScreen(node: androidx.compose.ui.semantics.SemanticsNodeWithAdjustedBounds): android.graphics.Rect
    abstract fun notifySubtreeAccessibilityStateChangedIfNeeded(layoutNode: androidx.compose.ui.node.LayoutNode)
}

/** An IntIntMap of semantics ids. */
fun interface IdMap {
    /** getOrDefault(key, -1). */
    fun getOrMinusOne(key: Int): Int
}

/** Stand-in for LayoutNode (internal) as the copies read it. */
abstract class LayoutNodeRef {
    abstract fun getParent(): LayoutNodeRef?
    /** The kinds of the node chain (LayoutNode.nodes). */
    lateinit var nodeKinds: NodeChainKinds
    lateinit var layoutDirection: androidx.compose.ui.unit.LayoutDirection
    @JvmField var semanticsId: Int = 0
}

/** NodeChain.has(kind mask). */
fun interface NodeChainKinds {
    fun has(mask: Int): Boolean
}

/** Stand-in for SemanticsNode as LayoutNodeAccessibilityDelegate and SemanticsSort read it. */
abstract class SemanticsNodeRef {
    lateinit var layoutNode: LayoutNodeRef
    lateinit var unmergedConfig: SemanticsConfigRef
    @JvmField var id: Int = 0
    abstract fun getBoundsInRoot(): BoundsRect
    /**
     * In this stub children always throws UnsupportedOperationException, whatever the mask and
     * node. compose-ui's SemanticsNode instead returns the node's child semantics nodes, so any
     * path here that asks for children fails.
     */
    companion object {
        /** Not identified: SemanticsNode.getChildren with the given defaults mask. */
        @JvmStatic fun children(defaults: Int, node: SemanticsNodeRef): List<Any?> = throw UnsupportedOperationException("SemanticsNodeRef.children: not identified")
    }
}

/** Stand-in: a bounds comparator that is not identified; comparing throws. */
open class NotIdentifiedComparator(private val name: String) : Comparator<Any?> {
    /**
     * Every comparison throws UnsupportedOperationException, whatever the arguments. The
     * subclasses ignore the base comparator and kind they are given, and kind only enters the
     * message. So sorting two or more elements with any of them fails, unlike compose-ui's
     * semantics comparators, which order nodes by bounds, traversal index, z-order or id.
     */
    override fun compare(a: Any?, b: Any?): Int = throw UnsupportedOperationException("$name: not identified")
}

/** Stand-in for SemanticsSort's traversal-index comparator (UnmergedConfigComparator), SemanticsSort's final sort. */
class TraversalIndexComparator private constructor(name: String) : NotIdentifiedComparator(name) {
    companion object {
        @JvmField val INSTANCE = TraversalIndexComparator("TraversalIndexComparator")
    }
}

/** Stand-in for SemanticsSort's bounds comparators (LtrBoundsComparator, RtlBoundsComparator, TopBottomBoundsComparator). */
class BoundsComparator private constructor(name: String) : NotIdentifiedComparator(name) {
    companion object {
        @JvmField val LTR = BoundsComparator("BoundsComparator.LTR")
        @JvmField val RTL = BoundsComparator("BoundsComparator.RTL")
        @JvmField val TOP_BOTTOM = BoundsComparator("BoundsComparator.TOP_BOTTOM")
    }
}

/** Stand-in: a comparator chained on another (thenBy: kind 0 the layout node's z-order, 2 the id). */
class ThenByComparator @JvmOverloads constructor(base: Comparator<*>, kind: Byte = 0) : NotIdentifiedComparator("ThenByComparator($kind)")

/** Stand-in: a Comparator made of a comparing lambda (sortWith's). */
class LambdaComparator(base: Comparator<*>, kind: Byte) : NotIdentifiedComparator("LambdaComparator($kind)")

/** Stand-in for Rect. */
class BoundsRect(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float)

/** Stand-in for a SemanticsPropertyKey, by its name. */
class SemanticsKey(@JvmField val name: String)

/** The semantics keys that the copies read (SemanticsProperties.IsTraversalGroup, SemanticsActions.OnAutofillText and OnFillData). */
object SemanticsKeys {
    @JvmField val IS_TRAVERSAL_GROUP = SemanticsKey("IsTraversalGroup")
    @JvmField val ON_AUTOFILL_TEXT = SemanticsKey("OnAutofillText")
    @JvmField val ON_FILL_DATA = SemanticsKey("OnFillData")
}

/** Stand-in for SemanticsConfiguration: its property map. */
class SemanticsConfigRef(@JvmField val props: PropertyMap)

/** A semantics configuration's property map. */
interface PropertyMap {
    /** The value, or null. */
    fun get(key: SemanticsKey): Any?
    fun contains(key: SemanticsKey): Boolean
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
class PlatformAutofillManagerRef(@JvmField val manager: Any)

/** Stand-in: compose-ui's RectManager; rects schedules work for a semantics id's rect. */
class RectManagerRef(@JvmField val rects: RectList)

/** RectManager's rects: withRect(id) runs the action with the id's rect. */
fun interface RectList {
    fun withRect(semanticsId: Int, action: Runnable)
}

/** Stand-in for SemanticsInfo as the copy reads it. */
abstract class SemanticsInfoRef {
    @JvmField var semanticsId: Int = 0
    abstract fun getSemanticsConfiguration(): SemanticsConfigRef?
}

/** Holder of requireSemanticsInfo for the copy's focus nodes. */
object FocusNodes {
    /** Not identified for the stand-in FocusNode. */
    @JvmStatic fun requireSemanticsInfo(node: FocusNode): SemanticsInfoRef? = throw UnsupportedOperationException("FocusNodes.requireSemanticsInfo: not identified")
}

/** Stand-in: the focus-entered notice AutofillViewHelper schedules (notifyViewEntered with the node's rect). */
class AutofillRunnable(private val helper: AutofillViewHelper, private val semanticsId: Int) : Runnable {
    /**
     * In this stub run always throws UnsupportedOperationException and never reaches the platform
     * autofill manager. So if a RectList.withRect implementation runs this action, the
     * focus-entered notice fails instead of being reported.
     */
    override fun run() = throw UnsupportedOperationException("AutofillRunnable: not identified")
}
