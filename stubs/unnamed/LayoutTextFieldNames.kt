// Names that the library copies of the compose-ui layout pass, foundation-layout's size modifiers and foundation's text field
// call: bridges to the real library classes and, where the library keeps one out of reach or it is not identified, a minimal
// stand-in.
@file:JvmName("LayoutTextFieldNames")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Direction
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Dp

// ---- compose-ui: the lookahead layout pass (LayoutPassAction) -------------------------------

/** Stand-in for LayoutNode (internal) as LayoutPassAction reads it. */
abstract class PassLayoutNode : LayoutNodeRef() {
    lateinit var layoutDelegate: LayoutNodeDelegate
    lateinit var nodes: NodeChainRef
    /** _children. */
    abstract fun childVector(): ChildVector
    /** _foldedChildren (a ChildList). */
    abstract fun childList(): Any
    abstract fun requireOwner(): Any
    abstract fun isOutMostLookaheadRoot(): Boolean

    companion object {
        /** LayoutNode.isOutMostLookaheadRoot. */
        @JvmStatic fun hasLookaheadRoot(node: PassLayoutNode): Boolean = node.isOutMostLookaheadRoot()
    }
}

/** Stand-in for NodeChain: innermost = innerCoordinator. */
class NodeChainRef(@JvmField val innermost: Any)

/** Stand-in for MutableVector's fields (content, size). */
class ChildVector(@JvmField val content: Array<Any?>, @JvmField val size: Int)

/** Stand-in for MutableVectorWithMutationTracking (internal). */
abstract class ChildList(@JvmField val vector: Any) {
    abstract fun get(index: Int): Any?
}

/** Stand-in for LayoutNodeLayoutDelegate (internal). */
abstract class LayoutNodeDelegate {
    @JvmField var nextChildPlaceOrder: Int = 0
    @JvmField var pendingLookahead: Boolean = false
    lateinit var layoutNode: PassLayoutNode
    lateinit var measureDelegate: MeasureDelegate
    abstract fun outerCoordinator(): Coordinator
}

/** Stand-in for LookaheadPassDelegate (internal). */
abstract class MeasureDelegate {
    lateinit var layoutDelegate: LayoutNodeDelegate
    lateinit var usage: ParentUsage
    lateinit var alignmentLines: AlignmentLineState
    @JvmField var previousPlaceOrder: Int = 0
    @JvmField var placeOrder: Int = 0
    /** Packed IntOffset. */
    @JvmField var lastPosition: Long = 0
    /** Packed Constraints. */
    @JvmField var lastConstraints: Long = 0
    abstract fun innerCoordinator(): Coordinator
    abstract fun invalidatePlacement(forceRequest: Boolean)
}

/** Stand-in for LayoutNode.UsageByParent (internal). */
enum class ParentUsage { InMeasureBlock, InLayoutBlock, NotUsed }

/** Stand-in for AlignmentLines' parent-usage flags. */
class AlignmentLineState {
    @JvmField var usedByParent: Boolean = false
    @JvmField var previouslyUsedByParent: Boolean = false
}

/** Stand-in for LookaheadCapablePlaceable (internal). */
abstract class PlaceableBase {
    @JvmField var placingForAlignment: Boolean = false
    @JvmField var placementScope: PlaceScope? = null
}

/** Stand-in for NodeCoordinator (internal). */
abstract class Coordinator : PlaceableBase() {
    @JvmField var lookaheadDelegate: LookaheadPart? = null
    @JvmField var parentCoordinator: Coordinator? = null
    abstract fun lookahead(): LookaheadPart?
}

/** Stand-in for Measurable.measure(Constraints) (inline-class mangled). */
interface MeasurableItem {
    fun measure(constraints: Long): Any
}

/** Stand-in for LookaheadDelegate (internal): result = measureResult. */
abstract class LookaheadPart : PlaceableBase(), MeasurableItem {
    abstract fun result(): MeasureResult
}

/** Stand-in for Placeable.PlacementScope as the pass uses it (place at a packed IntOffset). */
abstract class PlaceScope {
    abstract fun place(placeable: PlaceableBase, position: Long)

    companion object {
        @JvmStatic fun placeAt(scope: PlaceScope, placeable: PlaceableBase, position: Long) = scope.place(placeable, position)
    }
}

/** Stand-in for AndroidComposeView (internal) with its placementScope. */
abstract class AndroidComposeView(context: android.content.Context) : ComposeViewRef(context) {
    abstract fun getPlacementScope(): PlaceScope
}

// ---- foundation-layout: size modifiers (LayoutModifiers) ------------------------------------

/** foundation-layout's FillElement (private): hands on to fillMaxWidth / fillMaxHeight / fillMaxSize. */
class FillElement(direction: Direction) : Modifier by when (direction) {
    /**
     * There is no fraction argument, so every branch fills the whole incoming maximum, as fraction
     * 1f does; foundation-layout's FillElement also takes other fractions.
     */
    Direction.Horizontal -> Modifier.fillMaxWidth()
    Direction.Vertical -> Modifier.fillMaxHeight()
    Direction.Both -> Modifier.fillMaxSize()
}

/**
 * WrapContentElement's alignment callback (a merged lambda, variant 19 vertical, 20 both): WrapContentElement hands the
 * alignment itself on.
 */
class AlignmentCallback(alignment: Any, variant: Byte)

/** foundation-layout's WrapContentElement (private): hands on to wrapContentHeight / wrapContentWidth / wrapContentSize. */
class WrapContentElement(direction: Direction, callback: AlignmentCallback, align: Any) : Modifier by when (direction) {
    /**
     * The callback is never read and unbounded stays at its default of false, so the content is
     * always measured within the incoming maximum; foundation-layout's WrapContentElement can also
     * measure it unbounded.
     */
    Direction.Vertical -> Modifier.wrapContentHeight(align as Alignment.Vertical)
    Direction.Horizontal -> Modifier.wrapContentWidth(align as Alignment.Horizontal)
    Direction.Both -> Modifier.wrapContentSize(align as Alignment)
}

/** foundation-layout's OffsetElement (private): hands on to offset(x, y) in dp. */
class OffsetElement(x: Float, y: Float) : Modifier by Modifier.offset(Dp(x), Dp(y))

/**
 * foundation-layout's SizeElement (private): sizeIn, or requiredSizeIn when incoming constraints are not enforced; the
 * Int form's set bits leave that bound unspecified.
 */
class SizeElement(minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float, enforceIncoming: Boolean) : Modifier by
    if (enforceIncoming) Modifier.sizeIn(Dp(minWidth), Dp(minHeight), Dp(maxWidth), Dp(maxHeight))
    else Modifier.requiredSizeIn(Dp(minWidth), Dp(minHeight), Dp(maxWidth), Dp(maxHeight)) {
    constructor(minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float, defaults: Int) : this(
        if (defaults and 1 != 0) Float.NaN else minWidth, if (defaults and 2 != 0) Float.NaN else minHeight,
        if (defaults and 4 != 0) Float.NaN else maxWidth, if (defaults and 8 != 0) Float.NaN else maxHeight, true)
}

// ---- foundation: text field (LayoutInvoker, TextFieldLayout) --------------------------------

/** The text field parts the copies call, handed on to public foundation / ui-text API. */
object TextFieldShims {
    /**
     * CoreTextField (internal): handed on to BasicTextField with the options in imeOptions (softWrap follows singleLine
     * there); both ints are `$changed` flags.
     */
    @JvmStatic fun coreTextField(value: TextFieldValue, onValueChange: (Any?) -> Any?, modifier: Modifier, textStyle: TextStyle,
            visualTransformation: VisualTransformation, onTextLayout: (Any?) -> Any?, interactionSource: MutableInteractionSource, cursorBrush: Brush,
            softWrap: Boolean, maxLines: Int, minLines: Int, imeOptions: ImeOptions, keyboardActions: KeyboardActions, enabled: Boolean,
            decorationBox: ComposableLambda, composer: Composer, changed: Int, changed1: Int) = composable(composer) {
        // readOnly is fixed at false, and of imeOptions only capitalization, autoCorrect,
        // keyboardType, imeAction and singleLine are passed on; foundation's CoreTextField takes
        // readOnly and the whole ImeOptions.
        BasicTextField(value, { onValueChange.invoke(it) }, modifier, enabled, false, textStyle,
            KeyboardOptions(capitalization = imeOptions.capitalization, autoCorrectEnabled = imeOptions.autoCorrect,
                keyboardType = imeOptions.keyboardType, imeAction = imeOptions.imeAction),
            keyboardActions, imeOptions.singleLine, maxLines, minLines, visualTransformation, { onTextLayout.invoke(it) },
            interactionSource, cursorBrush, { inner -> decorationBox.invoke(inner, currentComposer, 0) })
    }

    /** Modifier.heightIn(min, max) in dp. */
    @JvmStatic fun heightIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(Dp(min), Dp(max))

    /** TextRange.min of a packed range. */
    @JvmStatic fun min(range: Long): Int = minOf(TextRanges.start(range), TextRanges.end(range))

    /** filterWithValidation (internal): the transformation's filter, without the offset-mapping checks. */
    @JvmStatic fun filterWithValidation(transformation: VisualTransformation, text: AnnotatedString): TransformedText = transformation.filter(text)

    /** Modifier.composed with a compiled composable factory. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun composed(modifier: Modifier, factory: Any): Modifier = modifier.composed(factory = factory as @Composable Modifier.() -> Modifier)
}

private fun internalToFoundation(name: String): Nothing = throw UnsupportedOperationException("$name is internal to foundation")

/** Stand-in for LegacyTextFieldState (internal; its Dp getter is mangled): minHeightForSingleLineField as its Dp state. */
abstract class LegacyTextFieldState {
    lateinit var minHeightForSingleLineField: State<Any?>
}

/** Stand-in for TextFieldScrollerPosition (internal): the orientation state and previousSelection (a packed TextRange). */
abstract class TextFieldScrollerPosition {
    lateinit var orientation: State<Any?>
    @JvmField var previousSelection: Long = 0
}

/** Stand-in for heightInLines' composed factory (internal to foundation). */
class HeightInLinesFactory(minLines: Int, maxLines: Int, textStyle: TextStyle) : (Any?, Any?, Any?) -> Any? {
    /**
     * Invoking this factory always throws, whereas foundation's heightInLines limits the field's
     * height to between minLines and maxLines lines of the text style.
     */
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? = internalToFoundation("heightInLines")
}

/** ComposedModifier over a compiled factory. */
class ComposedModifier(factory: Any) : Modifier by Modifier.composed(factory = @Suppress("UNCHECKED_CAST") (factory as @Composable Modifier.() -> Modifier))

/** Stand-in for textFieldMinSize's composed factory (a merged lambda, internal to foundation). */
class TextFieldMinSizeFactory(textStyle: TextStyle, variant: Byte) : (Any?, Any?, Any?) -> Any? {
    /**
     * Invoking this factory always throws instead of applying foundation's minimum size for a text
     * field in that style.
     */
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? = internalToFoundation("textFieldMinSize")
}

/** Stand-in for textFieldScroll's textLayoutResultProvider, `{ state.layoutResult }` (a merged lambda). */
class LayoutResultProvider(state: Any, variant: Byte) : () -> Any? {
    /**
     * Always throws, where foundation's lambda returns the state's layoutResult.
     */
    override fun invoke(): Any? = throw UnsupportedOperationException("LayoutResultProvider: not identified")
}

/** Stand-in for HorizontalScrollLayoutModifier (private to foundation). */
class HorizontalScrollLayoutModifier(scroller: TextFieldScrollerPosition, cursorOffset: Int, transformed: TransformedText, layoutResult: () -> Any?) : LayoutModifier {
    /**
     * Measuring always throws, whereas foundation's modifier measures the text without a width
     * limit and scrolls it horizontally to keep the cursor in view.
     */
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult = internalToFoundation("HorizontalScrollLayoutModifier")
}

/** Stand-in for VerticalScrollLayoutModifier (private to foundation). */
class VerticalScrollLayoutModifier(scroller: TextFieldScrollerPosition, cursorOffset: Int, transformed: TransformedText, layoutResult: () -> Any?) : LayoutModifier {
    /**
     * Measuring always throws, whereas foundation's modifier measures the text without a height
     * limit and scrolls it vertically to keep the cursor in view.
     */
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult = internalToFoundation("VerticalScrollLayoutModifier")
}

/**
 * Stand-in for the content of CoreTextField's SimpleLayout (the text layout, selection toolbar and handles; a
 * composable lambda of foundation).
 */
class CoreTextFieldContent(manager: TextFieldSelectionManager, state: LegacyTextFieldState, showHandleAndMagnifier: Boolean,
         onTextLayout: (Any?) -> Any?, value: Any, offsetMapping: OffsetMapping, density: Density, maxLines: Int) : (Any?, Any?) -> Any? {
    /**
     * Composing it always throws, so none of the text layout, toolbar or handles that foundation's
     * content provides is produced.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? = throw UnsupportedOperationException("CoreTextFieldContent: not identified")
}

/** SimpleLayout (internal to foundation): children measured with the constraints, stacked at the origin. */
object SimpleLayouts {
    @JvmStatic fun simpleLayout(modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) = composable(composer) {
        Layout({ content.invoke(currentComposer, 0) }, modifier) { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints) }
            layout(placeables.fold(constraints.minWidth) { w, p -> maxOf(w, p.width) }, placeables.fold(constraints.minHeight) { h, p -> maxOf(h, p.height) }) {
                placeables.forEach { it.placeRelative(0, 0) }
            }
        }
    }
}
