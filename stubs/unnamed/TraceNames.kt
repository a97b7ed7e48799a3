// Bridges and stand-ins: the names that TraceUtils' library copies call (material3's content colour and
// Surface, foundation's WindowInsetsHolder and TextFieldValue helpers, kotlin.text), handing on to the
// real classes and functions.
@file:JvmName("TraceNames")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.view.View
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import java.util.WeakHashMap
import androidx.compose.foundation.layout.WindowInsetsHolder as LayoutInsetsHolder

// ---- material3: content colour and text style --------------------------------------------------

/** material3's LocalContentColor, provided with a packed colour that the code boxes as a ColorValue. */
object ContentColors {
    @JvmField val LOCAL = ContentColorLocal()
}

/** LocalContentColor's `provides`, taking the colour as a ColorValue. */
class ContentColorLocal {
    fun provides(color: ColorValue): ProvidedValue<Color> = LocalContentColor provides color(color.value)
}

/** Restart lambda of TraceUtils.provideContentColor: runs it again with the same arguments. */
class ProvideContentColorRestart(private val contentColor: Long, private val style: TextStyle, private val content: ComposableLambda,
        private val changedFlags: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) =
        TraceUtils.provideContentColor(contentColor, style, content, composer, updateChangedFlags(changedFlags or 1))
}

// ---- material3: the styled Surface copy --------------------------------------------------------

/** material3's colour-scheme key tokens that the copy's defaults read (guess: Background, OnBackground; kept as Any, the enum is internal). */
object ColorToken {
    @JvmField val BACKGROUND: Any = ColorSchemeKeyTokens.Background
    @JvmField val CONTENT: Any = ColorSchemeKeyTokens.OnBackground
}

object ThemeColors {
    /** ColorSchemeKeyTokens.value: the theme colour scheme's colour for the token, packed. */
    @JvmStatic fun resolveColor(token: Any, composer: Composer): Long =
        composable(composer) { MaterialTheme.colorScheme.fromToken(token as ColorSchemeKeyTokens) }.value.toLong()
}

/** Stand-in for the copy's default leading slot by variant (a merged lambda, not identified), used only by library copies: composes nothing. */
class VariantContent(@JvmField val variant: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {}
}

object DefaultSlots {
    /** Stand-in for the copy's default trailing slot (not identified), used only by library copies: composes nothing. */
    @JvmField val TRAILING: ComposableLambda = composableLambdaInstance(0, false, { _: Composer, _: Int -> })
}

/** Stand-in for the copy's semantics block (kind 5 of the merged semantics lambdas, not identified), used only by library copies: sets no property. */
class SemanticsBlock(@JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? = Unit
}

/** Stand-in for the copy's surface content (a merged lambda, not identified), used only by library copies: the leading slot, the trailing slot, the body. */
class SurfaceContent(private val body: ComposableBlock, private val trailing: ComposableBlock, private val leading: ComposableBlock) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            leading(composer, 0)
            trailing(composer, 0)
            body(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

object Surfaces {
    /**
     * material3 Surface. The default mask counts (modifier, shape, color, contentColor, tonalElevation,
     * shadowElevation, border, content); the call gives the modifier, colours and content.
     */
    @JvmStatic fun surface(modifier: Modifier, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, content: Any,
            composer: Composer, changed: Int, defaults: Int) = composable(composer) {
        // shadowElevation and border are never passed on, so the Surface always draws with
        // material3's defaults for them (no shadow elevation, no border), whatever the caller
        // asked for.
        Surface(modifier, if (given(defaults, 1) && shape != null) shape else RectangleShape, color(color), color(contentColor),
            if (given(defaults, 4)) tonalElevation.dp else 0.dp, content = content2(content))
    }
}

/** Restart lambda of TraceUtils.styledSurfaceWithDefaults (made with a variant) and TraceUtils.styledSurface (without). */
class StyledSurfaceRestart(private val modifier: Modifier, private val tone: Long, private val border: Long, private val leading: ComposableBlock,
        private val trailing: ComposableBlock, private val body: ComposableLambda, private val changedFlags: Int) : (Composer, Int) -> Unit {
    private var variant: Int? = null

    constructor(variant: Int, modifier: Modifier, tone: Long, border: Long, leading: ComposableBlock, trailing: ComposableBlock, body: ComposableLambda,
            changedFlags: Int) : this(modifier, tone, border, leading, trailing, body, changedFlags) {
        this.variant = variant
    }

    override fun invoke(composer: Composer, changed: Int) {
        val flags = updateChangedFlags(changedFlags or 1)
        when (val variant = variant) {
            null -> TraceUtils.styledSurface(modifier, tone, border, leading, trailing, body, composer, flags)
            else -> TraceUtils.styledSurfaceWithDefaults(variant, modifier, tone, border, leading, trailing, body, composer, flags)
        }
    }
}

// ---- foundation: window insets -----------------------------------------------------------------

/**
 * foundation-layout's WindowInsetsHolder as the copy of its `current` keeps it, one per view in its
 * own weak map: hands on to the library's holder of the view (its lookup is private, so reached
 * by reflection).
 */
class WindowInsetsHolder(view: View) {
    @JvmField val holder: LayoutInsetsHolder = LayoutInsetsHolder.Companion::class.java.getDeclaredMethod("getOrCreateFor", View::class.java)
        .apply { isAccessible = true }.invoke(LayoutInsetsHolder.Companion, view) as LayoutInsetsHolder

    fun incrementAccessors(view: View) = holder.incrementAccessors(view)

    fun decrementAccessors(view: View) = holder.decrementAccessors(view)

    companion object {
        @JvmField val viewCache = WeakHashMap<View, WindowInsetsHolder>()
    }
}

/** WindowInsetsHolder.current's DisposableEffect (kind 5 of the merged lambdas): the view reads the insets while it is composed. */
class InsetsAccessorsEffect(private val insets: WindowInsetsHolder, private val view: View, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        insets.incrementAccessors(view)
        return object : DisposableEffectResult {
            override fun dispose() = insets.decrementAccessors(view)
        }
    }
}

// ---- foundation / ui: text ---------------------------------------------------------------------

/** A TextFieldValue as the selection helpers read it: its text and its selection packed (see TextRanges). */
class SelectionState(@JvmField val text: AnnotatedString, @JvmField val selection: Long) {
    constructor(value: TextFieldValue) : this(value.annotatedString, TextRanges.pack(value.selection.start, value.selection.end))
}

/** kotlin.text's indexOf with its `$default` mask. */
object StringSearch {
    /** indexOf(string, startIndex, ignoreCase = false); a set bit 2 of the `$default` mask means "startIndex not given". */
    @JvmStatic fun indexOf(text: CharSequence, string: String, startIndex: Int, defaults: Int): Int =
        text.indexOf(string, if (defaults and 2 != 0) 0 else startIndex, false)
}

// ---- not identified ----------------------------------------------------------------------------

/** Stand-in for a library group of items (not identified), used only by library copies: its item list and the shared empty group. */
class ItemGroup(@JvmField val items: ItemList) {
    companion object {
        @JvmField val EMPTY = ItemGroup(ItemList())
    }
}

/** Stand-in for ItemGroup's item list (not identified), used only by library copies: compact drops removed (null) entries. */
class ItemList(private val entries: MutableList<Any?> = ArrayList()) {
    @JvmField var size: Int = entries.size

    fun compact() {
        entries.removeAll { it == null }
        size = entries.size
    }
}
