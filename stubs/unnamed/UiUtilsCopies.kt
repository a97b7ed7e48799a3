// Bridges and stand-ins: the library internals that UiUtils.kt's library copies call (profileinstaller, Tink, kotlinx-coroutines, Compose).
@file:JvmName("UiUtilsCopies")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "FunctionName", "EXPOSED_PARAMETER_TYPE",
    "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE",
    "EXPOSED_PROPERTY_TYPE_ARGUMENT", "EXPOSED_PARAMETER_TYPE_ARGUMENT")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.Context
import android.os.Parcel
import android.view.View
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.changelist.Operation
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.toStringAsFixed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.Owner
import androidx.compose.ui.node.includeSelfInTraversal
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.viewinterop.NoOpUpdate
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlinx.coroutines.flow.FlowCollector

// ---- kotlinx.coroutines ----------------------------------------------------------------------

/** kotlinx.coroutines' internal Symbol (the code's merged class also carries a kind byte). */
fun Symbol(symbol: String, kind: Byte): Any = kotlinx.coroutines.internal.Symbol(symbol)

/**
 * Stand-in for the library singleton UiUtils keeps as SHARED_STATE (not identified; the code only
 * creates it), used only by library copies.
 */
class SharedState

typealias Segment = kotlinx.coroutines.internal.Segment<*>

/** ConcurrentLinkedListNode.isRemoved, which the copy calls as a function. */
fun Segment.isRemoved(): Boolean = isRemoved

/** sun.misc.Unsafe, which the atomic fields of the copies go through. */
object UnsafeAccess {
    @JvmField val UNSAFE: sun.misc.Unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").let {
        it.isAccessible = true
        it.get(null) as sun.misc.Unsafe
    }
}

/** The offset of kotlinx.coroutines' ConcurrentLinkedListNode next field (`_next`, named `_next$volatile` by atomicfu). */
object ConcurrentLinkedListNode {
    @JvmField val nextOffset: Long = UnsafeAccess.UNSAFE.objectFieldOffset(
        kotlinx.coroutines.internal.ConcurrentLinkedListNode::class.java.declaredFields.first { it.name == "_next" || it.name == "_next\$volatile" })
}

typealias FlowSource = kotlinx.coroutines.flow.Flow<Any?>

typealias AbortFlowException = kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Stand-in for the collector of kotlinx.coroutines' Flow.first(predicate) (a synthetic class),
 * used only by library copies: the first value the predicate accepts is stored and the flow is
 * aborted.
 */
class PredicateCollector(private val predicate: (Any?, Any?) -> Any?, private val found: ObjectRef) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if ((predicate as suspend (Any?) -> Boolean)(value)) {
            found.element = value
            throw AbortFlowException(this)
        }
    }
}

object RuntimeDefs {
    /** kotlinx.coroutines' flow NULL marker. */
    @JvmField val NULL: Any = kotlinx.coroutines.flow.internal.NULL

    /** rememberCompositionContext. */
    @JvmStatic fun rememberCompositionContext(composer: Composer): CompositionContext = composable(composer) { rememberCompositionContext() }
}

// ---- Compose runtime -------------------------------------------------------------------------

typealias AnimationState = androidx.compose.animation.core.AnimationState<Float, androidx.compose.animation.core.AnimationVector1D>
typealias AnimationVector1D = androidx.compose.animation.core.AnimationVector1D

/**
 * ComposerImpl's private start(key, objectKey, kind, data), as the copy's inlined startNode /
 * startReusableNode calls it (kind 1 a node, kind 2 a reusable node, both under the node key 125):
 * the public Composer call that does the same.
 */
fun Composer.startGroup(key: Int, kind: Int, objectKey: Any?, data: Any?) {
    // Unlike ComposerImpl's start, which opens a group of any kind with any key, object key and
    // data, only node groups under key 125 with neither object key nor data get through; any other
    // call fails this check with IllegalStateException.
    check(key == 125 && objectKey == null && data == null) { "Only node groups are started this way" }
    when (kind) {
        1 -> startNode()
        2 -> startReusableNode()
        else -> throw IllegalArgumentException("Unknown group kind $kind")
    }
}

/** ComposerImpl's private nodeExpected flag: startGroup (startNode) has already set it, so only true is accepted. */
var Composer.nodeExpected: Boolean
    get() = throw UnsupportedOperationException("nodeExpected is set only")
    set(value) = check(value) { "nodeExpected can only be set by starting a node" }

/**
 * Stand-in for ComposerImpl's private change list writer and its change list's private operation
 * stack, used only by the SideEffect copy: the side effect pushed with its object argument is
 * recorded with Composer.recordSideEffect.
 */
class SideEffectOperations(private val composer: Composer) {
    private var operation: Operation? = null
    val changeList: SideEffectOperations get() = this
    val operations: SideEffectOperations get() = this

    fun push(operation: Operation) {
        // Unlike the change list's operation stack, nothing is queued: the pushed operation is
        // only held until setObject records it, and a second push before that replaces the first.
        this.operation = operation
    }

    fun setObject(index: Int, value: Any?) {
        // The change list's setObject writes any object argument of any pushed operation; here
        // only argument 0 of a pushed SideEffect is accepted, and anything else, including a
        // setObject with no push before it, fails the check.
        check(operation === Operation.SideEffect && index == 0) { "Only a side effect is recorded this way" }
        operation = null
        composer.recordSideEffect(value as () -> Unit)
    }
}

/**
 * ComposerImpl keeps a single writer, but each read of this property builds a new
 * SideEffectOperations, so a push and its setObject only meet when both go through the same
 * instance read once.
 */
val Composer.changeListWriter: SideEffectOperations get() = SideEffectOperations(this)

/** The change list's Operations.WriteScope.setObject: the side effect's object argument (see SideEffectOperations). */
object WriteScope {
    @JvmStatic fun setObject(operations: SideEffectOperations, index: Int, value: Any?) = operations.setObject(index, value)
}

/**
 * Stand-in for the composition stack trace of the runtime version the copies come from (frames
 * with group keys; Compose 1.9 keeps source information instead), used only by library copies.
 */
class ComposeStackTrace(@JvmField val frames: List<Any?>)

/** Stand-in for one frame of ComposeStackTrace, used only by library copies. */
class TraceFrame(@JvmField val groupKey: Int)

/** Stand-in for the runtime's DiagnosticComposeException carrying a ComposeStackTrace, used only by library copies. */
class ComposeTraceException(@JvmField val trace: ComposeStackTrace?) : RuntimeException("Composition stack trace") {
    override fun fillInStackTrace(): Throwable = this
}

/** kotlin's platform SDK level lookup (null off Android). */
object PlatformVersion {
    @JvmField val sdkInt: Int? = try {
        Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
    } catch (e: Throwable) {
        null
    }
}

/** kotlin's reflective Throwable.getSuppressed lookup. */
object ThrowableReflection {
    @JvmField val getSuppressed: Method? = Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
}

object ExceptionUtils {
    /** kotlin's Throwable.addSuppressed. */
    @JvmStatic fun addSuppressed(error: Throwable, exception: Throwable) = error.addSuppressed(exception)
}


// ---- Compose UI nodes ------------------------------------------------------------------------

typealias DelegatableNode = androidx.compose.ui.node.DelegatableNode
typealias ModifierNode = androidx.compose.ui.Modifier.Node
typealias NodeVector = androidx.compose.runtime.collection.MutableVector<androidx.compose.ui.Modifier.Node>
typealias LayoutNode = androidx.compose.ui.node.LayoutNode
typealias NodeCoordinator = androidx.compose.ui.node.NodeCoordinator
typealias Owner = androidx.compose.ui.node.Owner
typealias LayoutModifierNode = androidx.compose.ui.node.LayoutModifierNode
typealias DelegatingNode = androidx.compose.ui.node.DelegatingNode
typealias LookaheadCapablePlaceable = androidx.compose.ui.node.LookaheadCapablePlaceable
typealias AlignmentLine = androidx.compose.ui.layout.AlignmentLine
typealias HorizontalAlignmentLine = androidx.compose.ui.layout.HorizontalAlignmentLine

/** NodeCoordinator.tail. */
fun NodeCoordinator.tailNode(): ModifierNode = tail

/** LayoutNode._children. */
fun LayoutNode.childrenVector(): androidx.compose.runtime.collection.MutableVector<LayoutNode> = _children

/** LookaheadCapablePlaceable.child, measureResult and position, which the copy calls as functions (the position packed). */
fun LookaheadCapablePlaceable.child(): LookaheadCapablePlaceable? = child

fun LookaheadCapablePlaceable.measureResult(): MeasureResult = measureResult

fun LookaheadCapablePlaceable.position(): Long = position.packedValue

fun MeasureResult.alignmentLines(): Map<AlignmentLine, Int> = alignmentLines

object NodeKinds {
    /** NodeKind.includeSelfInTraversal. */
    @JvmStatic fun includeSelfInTraversal(kind: Int): Boolean = androidx.compose.ui.node.NodeKind<Any>(kind).includeSelfInTraversal
}

object Preconditions {
    @JvmStatic fun throwIllegalStateException(message: String) = androidx.compose.ui.internal.throwIllegalStateException(message)
}

object OwnerLookup {
    /** requireOwner. */
    @JvmStatic fun requireOwner(layoutNode: LayoutNode): Owner = layoutNode.requireOwner()
}

/** LayoutNode deactivated (guess for the copy's "detached" check). */
val LayoutNode.isDetached: Boolean get() = isDeactivated

/**
 * Stand-in for the owner view type the node-change copy casts the owner to (its change tracker
 * was not identified in Compose 1.9), used only by library copies.
 */
interface AndroidOwnerView {
    val changeTracker: NodeChangeTracker?
}

/** Stand-in for the owner's node change tracker (not identified), used only by library copies: pending changes by semantics id. */
class NodeChangeTracker {
    @JvmField val pending: NodeChangeTracker = this
    @JvmField val entries: androidx.collection.MutableIntObjectMap<PendingChange> = androidx.collection.MutableIntObjectMap()
}

/** Stand-in for one pending node change (not identified), used only by library copies. */
class PendingChange(@JvmField val tracker: NodeChangeTracker, @JvmField val layoutNode: LayoutNode)

// ---- Compose UI: AndroidView -----------------------------------------------------------------

typealias Density = androidx.compose.ui.unit.Density

object LambdaConstants {
    /** AndroidView's NoOpUpdate. */
    @JvmField val NO_OP: (Any?) -> Any? = NoOpUpdate as (Any?) -> Any?
}

/** AndroidView's node factory (createAndroidViewNodeFactory): a ViewFactoryHolder's layout node. */
fun ViewFactory(context: Context, factory: (Any?) -> Any?, compositionContext: CompositionContext, registry: SaveableStateRegistry?, keyHash: Int,
        view: View): () -> LayoutNode = {
    ViewFactoryHolder(context, factory as (Context) -> View, compositionContext, registry, keyHash, view as Owner).layoutNode
}

private fun ComposeUiNode.viewFactoryHolder() = (this as LayoutNode).interopViewFactoryHolder as ViewFactoryHolder<View>

/** AndroidView's updateViewHolderParams setters. */
object ViewHolderSetters {
    @JvmField val VIEW_MODIFIER: ComposeUiNode.(Modifier) -> Unit = { viewFactoryHolder().modifier = it }
    @JvmField val VIEW_DENSITY: ComposeUiNode.(Density) -> Unit = { viewFactoryHolder().density = it }
    @JvmField val VIEW_LIFECYCLE_OWNER: ComposeUiNode.(androidx.lifecycle.LifecycleOwner) -> Unit = { viewFactoryHolder().lifecycleOwner = it }
    @JvmField val VIEW_SAVED_STATE_OWNER: ComposeUiNode.(androidx.savedstate.SavedStateRegistryOwner) -> Unit = { viewFactoryHolder().savedStateRegistryOwner = it }
    @JvmField val VIEW_LAYOUT_DIRECTION: ComposeUiNode.(LayoutDirection) -> Unit = {
        viewFactoryHolder().layoutDirection = when (it) {
            LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
            LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
        }
    }
    @JvmField val VIEW_UPDATE: ComposeUiNode.((Any?) -> Any?) -> Unit = { viewFactoryHolder().updateBlock = it as (View) -> Unit }
    @JvmField val VIEW_RELEASE: ComposeUiNode.((Any?) -> Any?) -> Unit = { viewFactoryHolder().releaseBlock = it as (View) -> Unit }
}

/** The restart lambda of embeddedView. */
fun AndroidViewRestart(changed: Int, factory: (Any?) -> Any?, modifier: Modifier): (Composer, Int) -> Unit =
    { composer, _ -> embeddedView(updateChangedFlags(changed or 1), composer, factory, modifier) }

/** The restart lambda of androidView (the merged class's kind 2). */
fun AndroidViewHolderRestart(factory: (Any?) -> Any?, modifier: Modifier, update: (Any?) -> Any?, changed: Int, kind: Byte): (Composer, Int) -> Unit =
    { composer, _ -> androidView(factory, modifier, update, composer, updateChangedFlags(changed or 1)) }

// ---- Compose UI: density, image, modifiers ---------------------------------------------------

/**
 * Stand-in for compose-ui's file-private DensityWithConverter, used only by library copies: a
 * density whose sp and dp conversions go through the font scale converter.
 */
class DensityWithConverter(override val density: Float, override val fontScale: Float, private val converter: FontScaleConverter) : Density {
    /**
     * compose-ui's DensityWithConverter is a data class, but this class is not, so two instances
     * with equal density, font scale and converter are still unequal and hash apart.
     */
    override fun Dp.toSp(): TextUnit = converter.convertDpToSp(value).sp

    override fun TextUnit.toDp(): Dp {
        check(type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return converter.convertSpToDp(value).dp
    }
}


typealias MeasurePolicy = androidx.compose.ui.layout.MeasurePolicy

object GeometryUtils {
    /** compose-ui geometry's Float.toStringAsFixed(1). */
    @JvmStatic fun toStringAsFixed1(value: Float): String = value.toStringAsFixed(1)
}

/** Image's semantics block (the merged lambda's kind 2): the description and the image role. */
fun DescriptionSemantics(contentDescription: String, kind: Byte): SemanticsPropertyReceiver.() -> Unit = {
    this.contentDescription = contentDescription
    this.role = Role.Image
}

object ImagePolicies {
    /** Image's measure policy: the minimum size of the constraints, nothing placed. */
    @JvmField val DEFAULT: MeasurePolicy = MeasurePolicy { _, constraints -> layout(constraints.minWidth, constraints.minHeight) {} }
}

/** The restart lambda of imageNode. */
fun ImageRestart(painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Alignment, contentScale: ContentScale,
        alpha: Float, changed: Int, defaults: Int): (Composer, Int) -> Unit = { composer, _ ->
    imageNode(painter, contentDescription, modifier, alignment, contentScale, alpha, composer, updateChangedFlags(changed or 1), defaults)
}

/** Stand-in for a foundation modifier element of three arguments (not identified), used only by library copies. */
class CustomModifierElement(@JvmField val state: ElementState, @JvmField val config: ElementConfig, @JvmField val callback: ElementCallback) :
    androidx.compose.ui.Modifier.Element

/** Stand-ins for the argument types of CustomModifierElement (not identified), used only by library copies. */
interface ElementState

interface ElementConfig

interface ElementCallback

/** Stand-in for a modifier element holding one lambda (not identified), used only by library copies. */
class LambdaModifierElement(@JvmField val block: (Any?) -> Any?) : androidx.compose.ui.Modifier.Element

/** Stand-in for a modifier element holding one state (not identified), used only by library copies. */
class StateModifierElement(@JvmField val state: ModifierState) : androidx.compose.ui.Modifier.Element

/** Stand-in for the state type of StateModifierElement (not identified), used only by library copies. */
interface ModifierState

// ---- Compose foundation / text ---------------------------------------------------------------


/** LazyListLayoutInfo.visibleItemsInfo. */
val LazyListLayoutInfo.visibleItems: List<LazyListItemInfo> get() = visibleItemsInfo

typealias ClipEntry = androidx.compose.ui.platform.ClipEntry
typealias StyleRange = androidx.compose.ui.text.AnnotatedString.Range<*>
typealias SpanStyle = androidx.compose.ui.text.SpanStyle

/** SpanStyle.textForegroundStyle and its colour as a packed value. */
val SpanStyle.textForeground: TextForegroundStyle get() = textForegroundStyle

fun TextForegroundStyle.color(): Long = color.value.toLong()

/** A Color written to a Parcel as its packed value. */
fun Parcel.writeLong(color: Color) = writeLong(color.value.toLong())

/** An Offset's packed value, shifted or masked (x in the high 32 bits, y in the low). */
infix fun Offset.shr(bits: Int): Long = packedValue shr bits

infix fun Offset.and(mask: Long): Long = packedValue and mask

object ColorValues {
    @JvmStatic fun same(first: Long, second: Long): Boolean = first == second

    @JvmStatic fun same(first: Color, second: Long): Boolean = first.value.toLong() == second
}

object TextUnits {
    /** Int.sp, packed. */
    @JvmStatic fun sp(value: Int): Long = value.sp.packedValue

    @JvmStatic fun same(first: TextUnit, second: TextUnit): Boolean = first == second
}

/** Packed text ranges (start in the high 32 bits, end in the low). */
object TextRanges {
    @JvmStatic fun start(range: Long): Int = TextRange(range).start

    @JvmStatic fun end(range: Long): Int = TextRange(range).end

    @JvmStatic fun length(range: Long): Int = TextRange(range).length

    @JvmStatic fun pack(start: Int, end: Int): Long = TextRange(start, end).packedValue
}

// ---- profileinstaller --------------------------------------------------------------------------

/**
 * Stand-in for profileinstaller's package-private DexProfileData, used only by library copies
 * (the constructor as the code calls it, without the type id count).
 */
class DexProfileData(@JvmField val apkName: String, @JvmField val dexName: String, @JvmField val dexChecksum: Long,
        @JvmField var classSetSize: Int, @JvmField val hotMethodRegionSize: Int, @JvmField val numMethodIds: Int,
        @JvmField var classes: IntArray, @JvmField val methods: java.util.TreeMap<Int, Int>) {
    /**
     * profileinstaller's DexProfileData takes the type id count as a constructor argument, but
     * here it starts at 0 and keeps that value until a copy assigns it.
     */
    @JvmField var typeIdCount: Long = 0L
}

/** Stand-in for profileinstaller's package-private WritableFileSection, used only by library copies (type by section id). */
class WritableSection(@JvmField val type: Int, @JvmField val contents: ByteArray, @JvmField val compressed: Boolean)

/** profileinstaller's package-private ProfileVersion constants: the profile and metadata format versions. */
object ProfileVersion {
    @JvmField val V015_S: ByteArray = ProfileEncoding.version("V015_S")
    @JvmField val V010_P: ByteArray = ProfileEncoding.version("V010_P")
    @JvmField val V009_O_MR1: ByteArray = ProfileEncoding.version("V009_O_MR1")
    @JvmField val V005_O: ByteArray = ProfileEncoding.version("V005_O")
    @JvmField val V001_N: ByteArray = ProfileEncoding.version("V001_N")
    @JvmField val METADATA_V001_N: ByteArray = ProfileEncoding.version("METADATA_V001_N")
    @JvmField val METADATA_V002: ByteArray = ProfileEncoding.version("METADATA_V002")
}

/** profileinstaller's package-private Encoding and ProfileVersion, reached by reflection. */
object ProfileEncoding {
    private val encoding: Class<*> by lazy { Class.forName("androidx.profileinstaller.Encoding") }
    private val int = Int::class.javaPrimitiveType!!

    private fun call(name: String, types: Array<Class<*>>, vararg args: Any?): Any? = try {
        encoding.getDeclaredMethod(name, *types).apply { isAccessible = true }.invoke(null, *args)
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }

    @JvmStatic fun version(name: String): ByteArray =
        androidx.profileinstaller.ProfileVersion::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as ByteArray

    @JvmStatic fun readUInt(input: InputStream, numberOfBytes: Int): Long =
        call("readUInt", arrayOf(InputStream::class.java, int), input, numberOfBytes) as Long

    @JvmStatic fun read(input: InputStream, length: Int): ByteArray = call("read", arrayOf(InputStream::class.java, int), input, length) as ByteArray

    @JvmStatic fun readCompressed(input: InputStream, compressedDataSize: Int, uncompressedDataSize: Int): ByteArray =
        call("readCompressed", arrayOf(InputStream::class.java, int, int), input, compressedDataSize, uncompressedDataSize) as ByteArray

    @JvmStatic fun writeUInt(output: OutputStream, value: Long, numberOfBytes: Int) {
        call("writeUInt", arrayOf(OutputStream::class.java, Long::class.javaPrimitiveType!!, int), output, value, numberOfBytes)
    }

    @JvmStatic fun writeUInt16(output: OutputStream, value: Int) {
        call("writeUInt16", arrayOf(OutputStream::class.java, int), output, value)
    }

    @JvmStatic fun compress(data: ByteArray): ByteArray = call("compress", arrayOf(ByteArray::class.java), data) as ByteArray
}
