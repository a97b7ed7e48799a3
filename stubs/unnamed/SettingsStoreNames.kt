// Bridges: the names SettingsStore calls. Its text-field parts copy material3's OutlinedTextFieldDefaults
// (Container, DecorationBox, colors) and hand on here to the real material3 / foundation / runtime
// functions; its preferences hand on to androidx.security's EncryptedSharedPreferences.
@file:JvmName("SettingsStoreNames")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE",
    "UNUSED_PARAMETER", "FunctionName")

package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.MotionSchemeKeyTokens
import androidx.compose.material3.tokens.OutlinedTextFieldTokens
import androidx.compose.material3.value
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

// Interfaces that SettingsStore implements for the classes merged into it. The library classes behind
// them are not identified (their members match compose's BuildDrawCacheParams and SnapshotMutationPolicy,
// among others); the library does their job, so each keeps only the member SettingsStore overrides.

/** An interface merged into SettingsStore: cancel. */
interface TaskControl {
    fun cancel()
}

/** compose-ui's BuildDrawCacheParams (density, size, layout direction), with the size as its packed Long. */
interface DrawParams {
    fun getDensity(): Density
    fun getSize(): Long
    fun getLayoutDirection(): LayoutDirection
}

/** An interface merged into SettingsStore: reset. */
interface ResetHook {
    fun reset()
}

/** An interface merged into SettingsStore: a test of two values. */
interface PairTest {
    fun isNeverEqual(a: Any?, b: Any?): Boolean
}

/** An interface merged into SettingsStore: clears the set it is given. */
interface SetCleaner {
    fun clearSlots(set: ClearableSet)
}

/** The set SetCleaner clears (not identified; only clear is called). */
interface ClearableSet {
    fun clear()
}


/** A composable block as the code passes it: invoked with (composer, changed flags). */
typealias ComposableBlock = (Composer, Int) -> Any?

/** Composer.defaultsInvalid, which the code calls as a function. */
fun Composer.defaultsInvalid(): Boolean = defaultsInvalid

/** A Color boxed as a ColorValue (its packed value). */
fun ColorValue(color: Color): ColorValue = ColorValue(color.value.toLong())

/** Color.copy(alpha). */
fun ColorValue.Companion.withAlpha(alpha: Float, color: Color): Color = color.copy(alpha = alpha)

/** SolidColor, from a packed colour. */
fun SolidPaint(color: Long): Brush = SolidColor(color(color))

/** BorderStroke, its width in dp. */
fun StrokeSpec(width: Float, paint: Brush): BorderStroke = BorderStroke(width.dp, paint)

/** Modifier.border (foundation's BorderModifierNodeElement). */
fun BorderElement(width: Dp, brush: Brush, shape: Shape): Modifier = Modifier.border(width, brush, shape)

/** PaddingValues(start, top, end, bottom) in dp. */
fun FixedPadding(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/** BoxScope's Modifier.align (foundation-layout's BoxChildDataElement). */
fun AlignmentElement(alignment: Alignment): Modifier = Modifiers.align(Modifier, alignment)

/** A constant of another class held in SettingsStore's companion; not identified (only its construction with 14 is seen). */
class OtherConstant(@JvmField val value: Int)

/** A constant of another class held in SettingsStore's companion; not identified (only its construction with 1 and 2 is seen). */
class OtherKind(@JvmField val value: Int)

object InteractionStates {
    /** InteractionSource.collectIsFocusedAsState. */
    @JvmStatic fun collectFocused(source: InteractionSource, composer: Composer, changed: Int): State<Boolean> =
        composable(composer) { source.collectIsFocusedAsState() }
}

/** material3's MotionSchemeKeyTokens (kept as Any: the enum is internal to material3). */
object MotionToken {
    @JvmField val FastEffects: Any = MotionSchemeKeyTokens.FastEffects
    @JvmField val FastSpatial: Any = MotionSchemeKeyTokens.FastSpatial
}

object RuntimeFunctions {
    /** MotionSchemeKeyTokens.value(): the theme motion scheme's spec for the token. */
    @JvmStatic fun motionSpec(token: Any, composer: Composer): FiniteAnimationSpec<Any?> =
        composable(composer) { (token as MotionSchemeKeyTokens).value<Any?>() }

    /** kotlinx.coroutines' withContext, the block being a suspend lambda of the code. */
    @JvmStatic suspend fun withContext(context: CoroutineContext, block: Any): Any? =
        kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?)
}

object ColorAnimations {
    /** animateColorAsState; the state's value is the animated colour boxed as a ColorValue. */
    @JvmStatic fun animate(target: Color, spec: AnimationSpec<Any?>, composer: Composer): State<Any?> {
        val animated = composable(composer) { animateColorAsState(target, spec as AnimationSpec<Color>) }
        return object : State<Any?> {
            /**
             * animateColorAsState's State holds a Color; this one boxes on every read, building a
             * new ColorValue from the colour the animation holds at that moment, so each read
             * still follows the running animation.
             */
            override val value: Any? get() = ColorValue(animated.value)
        }
    }
}

object DimensionAnimations {
    /** animateDpAsState, the target in dp; the state's value is a Dp. */
    @JvmStatic fun animate(target: Float, spec: AnimationSpec<Any?>, composer: Composer): State<Any?> =
        composable(composer) { animateDpAsState(target.dp, spec as AnimationSpec<Dp>) }
}

object StateUtil {
    /** rememberUpdatedState. */
    @JvmStatic fun rememberUpdated(value: Any?, composer: Composer): State<Any?> = composable(composer) { rememberUpdatedState(value) }
}

/** A ColorProducer: reads a ColorValue each time the colour is drawn. */
class ColorSource(private val read: () -> Any?) {
    /**
     * A ColorProducer gives back a Color directly; here read must return a ColorValue, and
     * anything else fails the cast with ClassCastException.
     */
    fun color(): Color = color((read() as ColorValue).value)
}

/**
 * material3's textFieldBackground: draws the shape's outline filled with the source's current colour
 * (kind 26 of the merged draw lambdas; no other kind is made here).
 */
class DrawBlock(private val shape: Shape, private val source: ColorSource, @JvmField val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawOutline(shape.createOutline(scope.size, scope.layoutDirection, scope), source.color())
    }
}

object ModifierDraws {
    /** Modifier.drawBehind. */
    @JvmStatic fun drawBehind(modifier: Modifier, block: (DrawScope) -> Unit): Modifier = modifier.drawBehind(block)
}

/** Restart lambda of SettingsStore.outlineContainer: runs it again with the resolved arguments. */
class OutlineContainerRestart(
    private val store: SettingsStore, private val enabled: Boolean, private val interactionSource: InteractionSource,
    private val modifier: Modifier, private val colors: TextFieldColors, private val shape: Shape, private val focusedWidth: Float,
    private val unfocusedWidth: Float, private val changedFlags: Int, private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        store.outlineContainer(enabled, interactionSource, modifier, colors, shape, focusedWidth, unfocusedWidth, composer,
            updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}

/** Restart lambda of SettingsStore.decorationBox: runs it again with the resolved arguments. */
class DecorationBoxRestart(
    private val store: SettingsStore, private val text: String, private val innerField: ComposableBlock, private val enabled: Boolean,
    private val singleLine: Boolean, private val transform: VisualTransformation, private val interactionSource: InteractionSource,
    private val label: ComposableBlock?, private val colors: TextFieldColors, private val padding: PaddingValues,
    private val container: ComposableBlock, private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        store.decorationBox(text, innerField, enabled, singleLine, transform, interactionSource, label, colors, padding, container,
            composer, updateChangedFlags(changedFlags or 1))
    }
}

/** The label slot of the decoration box: shows the label block (kind 0 of the merged lambdas). */
class LabelSlot(private val label: ComposableBlock, @JvmField val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
            label(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

object DecorationLayout {
    /**
     * material3's CommonDecorationBox (internal), through OutlinedTextFieldDefaults.DecorationBox: the text
     * comes already transformed, with VisualTransformation.None; no error state, placeholder or icons.
     */
    @JvmStatic fun layout(text: String, innerField: ComposableBlock, transform: VisualTransformation, label: ComposableBlock?,
            singleLine: Boolean, enabled: Boolean, interactionSource: InteractionSource, padding: PaddingValues,
            colors: TextFieldColors, container: ComposableBlock, composer: Composer, changed: Int, changed1: Int) = composable(composer) {
        // The changed and changed1 flags are not passed on to DecorationBox, and prefix, suffix
        // and supportingText keep their defaults as well.
        OutlinedTextFieldDefaults.DecorationBox(text, content2(innerField), enabled, singleLine, transform, interactionSource,
            label = label?.let { content2(it) }, colors = colors, contentPadding = padding, container = content2(container))
    }
}

/** material3's LocalColorScheme and ColorScheme.fromToken. */
object Palettes {
    @JvmField val LOCAL: ProvidableCompositionLocal<androidx.compose.material3.ColorScheme> = LocalColorScheme

    /**
     * The token is typed Any here, unlike fromToken's ColorSchemeKeyTokens parameter, so any other
     * value fails the cast with ClassCastException before fromToken runs.
     */
    @JvmStatic fun resolve(palette: androidx.compose.material3.ColorScheme, token: Any): Color = palette.fromToken(token as ColorSchemeKeyTokens)
}

/** ColorScheme's cache of the outlined text field colours (defaultOutlinedTextFieldColorsCached). */
var androidx.compose.material3.ColorScheme.cachedFieldColors: TextFieldColors?
    get() = defaultOutlinedTextFieldColorsCached
    set(value) {
        defaultOutlinedTextFieldColorsCached = value
    }

/** foundation's LocalTextSelectionColors. */
object SelectionColorDefaults {
    @JvmField val LOCAL: ProvidableCompositionLocal<TextSelectionColors> = LocalTextSelectionColors
}

/** material3's OutlinedTextFieldTokens colour keys (kept as Any: ColorSchemeKeyTokens is internal to material3). */
object OutlinedFieldTokens {
    @JvmField val caretColor: Any = OutlinedTextFieldTokens.CaretColor
    @JvmField val errorFocusCaretColor: Any = OutlinedTextFieldTokens.ErrorFocusCaretColor
    @JvmField val inputColor: Any = OutlinedTextFieldTokens.InputColor
    @JvmField val focusedInputColor: Any = OutlinedTextFieldTokens.FocusInputColor
    @JvmField val disabledInputColor: Any = OutlinedTextFieldTokens.DisabledInputColor
    @JvmField val errorInputColor: Any = OutlinedTextFieldTokens.ErrorInputColor
    @JvmField val placeholderColor: Any = OutlinedTextFieldTokens.InputPlaceholderColor
    @JvmField val prefixColor: Any = OutlinedTextFieldTokens.InputPrefixColor
    @JvmField val suffixColor: Any = OutlinedTextFieldTokens.InputSuffixColor
    @JvmField val outlineColor: Any = OutlinedTextFieldTokens.OutlineColor
    @JvmField val focusedOutlineColor: Any = OutlinedTextFieldTokens.FocusOutlineColor
    @JvmField val disabledOutlineColor: Any = OutlinedTextFieldTokens.DisabledOutlineColor
    @JvmField val errorOutlineColor: Any = OutlinedTextFieldTokens.ErrorOutlineColor
    @JvmField val leadingIconColor: Any = OutlinedTextFieldTokens.LeadingIconColor
    @JvmField val focusedLeadingIconColor: Any = OutlinedTextFieldTokens.FocusLeadingIconColor
    @JvmField val disabledLeadingIconColor: Any = OutlinedTextFieldTokens.DisabledLeadingIconColor
    @JvmField val errorLeadingIconColor: Any = OutlinedTextFieldTokens.ErrorLeadingIconColor
    @JvmField val trailingIconColor: Any = OutlinedTextFieldTokens.TrailingIconColor
    @JvmField val focusedTrailingIconColor: Any = OutlinedTextFieldTokens.FocusTrailingIconColor
    @JvmField val disabledTrailingIconColor: Any = OutlinedTextFieldTokens.DisabledTrailingIconColor
    @JvmField val errorTrailingIconColor: Any = OutlinedTextFieldTokens.ErrorTrailingIconColor
    @JvmField val labelColor: Any = OutlinedTextFieldTokens.LabelColor
    @JvmField val focusedLabelColor: Any = OutlinedTextFieldTokens.FocusLabelColor
    @JvmField val disabledLabelColor: Any = OutlinedTextFieldTokens.DisabledLabelColor
    @JvmField val errorLabelColor: Any = OutlinedTextFieldTokens.ErrorLabelColor
    @JvmField val supportingColor: Any = OutlinedTextFieldTokens.SupportingColor
    @JvmField val focusedSupportingColor: Any = OutlinedTextFieldTokens.FocusSupportingColor
    @JvmField val disabledSupportingColor: Any = OutlinedTextFieldTokens.DisabledSupportingColor
    @JvmField val errorSupportingColor: Any = OutlinedTextFieldTokens.ErrorSupportingColor
}

// androidx.security

/**
 * EncryptedSharedPreferences as SettingsStore keeps it: the SharedPreferences calls hand on to the real
 * EncryptedSharedPreferences, which create opens with the library's standard schemes (keys AES256-SIV,
 * values AES256-GCM), the two arguments that create(context, name, key) leaves out.
 */
class SecurePreferences private constructor(prefs: SharedPreferences) : SharedPreferences by prefs {
    companion object {
        @JvmStatic fun create(context: Context, fileName: String, masterKey: MasterKey): SecurePreferences =
            SecurePreferences(EncryptedSharedPreferences.create(context, fileName, masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM))
    }
}
