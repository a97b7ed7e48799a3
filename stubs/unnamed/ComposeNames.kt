/*
 * Kotlin bridges between the calling code's primitives, argument orders and default masks and the
 * real Compose runtime, UI and foundation classes. Composable wrappers all go through composable,
 * which runs the block with the caller's composer. Modifiers, alignments, arrangements and node
 * setters are exposed as static members so that Java callers can read them.
 */
@file:JvmName("ComposeNames")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "FunctionName", "EXPOSED_PROPERTY_TYPE_ARGUMENT",
    "EXPOSED_PARAMETER_TYPE_ARGUMENT", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectImpl
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffectImpl
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

// Bridges: Compose runtime, UI and foundation names as the code calls them, handing on to the real
// classes and functions. Colours, text units and dp values travel as the primitives the code uses
// (a Color's packed Long, a TextUnit's packed Long, a Dp's Float) and become real types here.

typealias Composer = androidx.compose.runtime.Composer
typealias Modifier = androidx.compose.ui.Modifier

/** Composer.shouldExecute with the code's argument order (flags, changed). */
fun Composer.shouldExecute(flags: Int, changed: Boolean): Boolean = shouldExecute(changed, flags)

/** Ends a node (true) or a replace group (false). */
fun Composer.end(node: Boolean) = if (node) endNode() else endReplaceGroup()

/** Runs a composable block at the caller's place in the composition, with the caller's composer. */
fun <T> composable(composer: Composer, block: @Composable () -> T): T = (block as (Composer, Int) -> T)(composer, 0)

fun LaunchedEffectImpl(parentContext: CoroutineContext, block: (Any?, Any?) -> Any?): RememberObserver =
    LaunchedEffectImpl(parentContext, block as suspend CoroutineScope.() -> Unit)

fun DisposableEffectImpl(effect: (Any?) -> Any?): RememberObserver =
    DisposableEffectImpl(effect as DisposableEffectScope.() -> DisposableEffectResult)

object States {
    @JvmStatic fun rememberSaveable(inputs: Array<Any?>, init: () -> Any?, composer: Composer, changed: Int): Any =
        composable(composer) { rememberSaveable(*inputs) { init()!! } }
}

object Lambdas {
    /** A remembered ComposableLambda for the block (composableLambda, tracked). */
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)
}

/** The ComposeUiNode setters a layout node is emitted with (Java reads them here; Kotlin names ComposeUiNode's own). */
object NodeSetters {
    @JvmField val constructor = ComposeUiNode.Constructor
    @JvmField val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    @JvmField val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
    @JvmField val setModifier = ComposeUiNode.SetModifier

    /** A deactivated-node assertion of other Compose versions; this version makes none. */
    @JvmField val applyOnDeactivated: ComposeUiNode.() -> Unit = {}
}

/** Updater.set / init on a layout node being emitted. */
object Updaters {
    @JvmStatic fun <V> set(composer: Composer, setter: ComposeUiNode.(V) -> Unit, value: V) = Updater<ComposeUiNode>(composer).set(value, setter)

    @JvmStatic fun setKeyHash(composer: Composer, hash: Int, setter: ComposeUiNode.(Int) -> Unit) = Updater<ComposeUiNode>(composer).set(hash, setter)

    @JvmStatic fun init(composer: Composer, block: ComposeUiNode.() -> Unit) = Updater<ComposeUiNode>(composer).init(block)

    @JvmStatic fun setKeyHashAndInit(hash: Int, composer: Composer, setter: ComposeUiNode.(Int) -> Unit, initComposer: Composer,
            block: ComposeUiNode.() -> Unit) {
        setKeyHash(composer, hash, setter)
        init(initComposer, block)
    }
}

/**
 * Modifier functions of foundation and ui, with sizes in dp as Floats, colours packed and the code's
 * default masks (bit set = argument not given).
 */
object Modifiers {
    @JvmField val FILL_MAX_SIZE = Modifier.fillMaxSize()
    @JvmField val FILL_MAX_WIDTH = Modifier.fillMaxWidth()

    @JvmStatic fun height(modifier: Modifier, height: Float) = modifier.height(height.dp)

    @JvmStatic fun width(modifier: Modifier, width: Float) = modifier.width(width.dp)

    /** Modifier.size (width and height). */
    @JvmStatic fun size(modifier: Modifier, size: Float) = modifier.size(size.dp)

    @JvmStatic fun paddingAll(modifier: Modifier, all: Float) = modifier.padding(all.dp)

    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float) = modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic fun paddingSymmetricDefaults(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int) =
        modifier.padding(if (defaults and 1 != 0) 0.dp else horizontal.dp, if (defaults and 2 != 0) 0.dp else vertical.dp)

    @JvmStatic fun paddingSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int) =
        modifier.padding(if (defaults and 1 != 0) 0.dp else start.dp, if (defaults and 2 != 0) 0.dp else top.dp,
            if (defaults and 4 != 0) 0.dp else end.dp, if (defaults and 8 != 0) 0.dp else bottom.dp)

    /** PaddingValues whose bottom is the given value; the sides the mask does not mark stay 0. */
    @JvmStatic fun paddingValues(bottom: Float, defaults: Int) = PaddingValues(bottom = bottom.dp)

    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape) = modifier.background(color(color), shape)

    /** Modifier.clickable. */
    @JvmStatic fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Any?, defaults: Int) =
        modifier.clickable(if (given(defaults, 0)) enabled else true, if (given(defaults, 1)) onClickLabel else null) { onClick() }

    /** Modifier.paint with the centre alignment and sizeToIntrinsics given by its default (mask bit 1). */
    @JvmStatic fun paint(modifier: Modifier, painter: Painter, contentScale: ContentScale, alpha: Float, colorFilter: ColorFilter?,
            defaults: Int) = modifier.paint(painter, true, Alignment.Center, contentScale, alpha, colorFilter)

    @JvmStatic fun clipToBounds(modifier: Modifier) = modifier.clipToBounds()

    /** BoxScope's Modifier.align. */
    @JvmStatic fun align(modifier: Modifier, alignment: Alignment) = with(BoxScopeInstance) { modifier.align(alignment) }

    /** ColumnScope's Modifier.weight(1f, fill = true). */
    @JvmStatic fun columnWeight(modifier: Modifier) = with(ColumnScopeInstance) { modifier.weight(1f, true) }

    /** Modifier.semantics. */
    @JvmStatic fun semantics(modifier: Modifier, properties: (Any?) -> Any?): Modifier =
        modifier.semantics(properties = properties as SemanticsPropertyReceiver.() -> Unit)
}

/** Alignment's constants, for Java (Kotlin names Alignment's own). */
object Alignments {
    @JvmField val topStart = Alignment.TopStart
    @JvmField val center = Alignment.Center
    @JvmField val start = Alignment.Start
    @JvmField val top = Alignment.Top
    @JvmField val centerVertically = Alignment.CenterVertically
}

/** Arrangement's constants, for Java (Kotlin names Arrangement's own). */
object Arrangements {
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
}

/** foundation composables, called with the composer and the changed flags. */
object Foundation {
    /**
     * The changed flags are not passed on: composable always hands the block 0, unlike a direct
     * Box call, which receives the caller's flags.
     */
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = composable(composer) { androidx.compose.foundation.layout.Box(modifier) }

    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = composable(composer) { Spacer(modifier) }

    /** LazyColumn (modifier, contentPadding, verticalArrangement and content given). */
    @JvmStatic fun lazyColumn(changed: Int, defaults: Int, state: Any?, verticalArrangement: Arrangement.Vertical, horizontalAlignment: Any?,
            composer: Composer, flingBehavior: Any?, content: (Any?) -> Any?, reverseLayout: Any?, modifier: Modifier, contentPadding: PaddingValues,
            userScrollEnabled: Boolean) = composable(composer) {
        // State, horizontalAlignment, flingBehavior and reverseLayout are ignored, so LazyColumn
        // uses its own defaults (a remembered list state, top-start alignment, the default fling,
        // no reversal) even when the caller passes values; changed is dropped as well.
        LazyColumn(modifier, contentPadding = contentPadding, verticalArrangement = verticalArrangement,
            userScrollEnabled = if (given(defaults, 7)) userScrollEnabled else true) { content(this) }
    }

    /** columnMeasurePolicy (Java calls ColumnKt's). */
    @JvmStatic fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        composable(composer) { androidx.compose.foundation.layout.columnMeasurePolicy(arrangement, alignment) }

    /** rowMeasurePolicy (Java calls RowKt's). */
    @JvmStatic fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        composable(composer) { androidx.compose.foundation.layout.rowMeasurePolicy(arrangement, alignment) }
}

/** A Color from its packed value. */
fun color(packed: Long) = Color(packed.toULong())

/** A TextUnit from its packed value (0 unspecified, type 1 sp, type 2 em). */
fun textUnit(packed: Long): TextUnit = when (packed ushr 32) {
    1L -> Float.fromBits(packed.toInt()).sp
    2L -> Float.fromBits(packed.toInt()).em
    else -> TextUnit.Unspecified
}

object Colors {
    @JvmField val BLACK: Long = Color.Black.value.toLong()
    @JvmField val WHITE: Long = Color.White.value.toLong()
    @JvmField val TRANSPARENT: Long = Color.Transparent.value.toLong()
    @JvmField val UNSPECIFIED: Long = Color.Unspecified.value.toLong()

    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = color(color).copy(alpha = alpha).value.toLong()

    /** Color.compositeOver. */
    @JvmStatic fun compositeOver(color: Long, background: Long): Long = color(color).compositeOver(color(background)).value.toLong()
}

/** Rounded corners of the given radius in dp. */
fun roundedShape(radius: Float): Shape = RoundedCornerShape(radius.dp)

/** The runtime's updateChangedFlags (PublishedApi, internal to Kotlin callers; Java calls RecomposeScopeImplKt's). */
fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
