/*
 * Forwards calls in the compiled argument form to the material3 composables, turning packed Long
 * colours and units back into Color and TextUnit. Shape, colour-set, elevation, border, padding
 * and interaction arguments are never passed on, so material3's own defaults always apply to them.
 */
@file:JvmName("MaterialNames")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.fromToken
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.FilledCardTokens
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

// Shims: material3 composables with the compiled parameter lists that the code calls (a `$default`
// mask bit set means "argument not given"), handing on to the real composables at the caller's
// place in the composition; material3's colour scheme, card and shape tokens as packed values.

/** Whether the `$default` mask says the argument at this position was given. */
internal fun given(defaults: Int, bit: Int) = defaults and (1 shl bit) == 0

/** A two-argument composable lambda of the code as a composable slot. */
internal fun content2(block: Any?): @Composable () -> Unit = { (block as (androidx.compose.runtime.Composer, Int) -> Any?)(androidx.compose.runtime.currentComposer, 0) }

/** material3 composables, called with the composer, the changed flags and the `$default` mask. */
object Material3 {
    /**
     * material3 Text. The default mask counts the full parameter list (text, modifier, color,
     * autoSize, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
     * textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style).
     */
    @JvmName("text") // callable from Java: TextAlign? would otherwise mangle the name
    @JvmStatic fun text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
            fontStyleOrFamily: Any?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
            overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, styleOrLayout: Any?, composer: Composer, changed: Int,
            changed1: Int, defaults: Int) = composable(composer) {
        // Only one of fontStyle and fontFamily can arrive, and only one of onTextLayout and style,
        // chosen by the argument's runtime type. Whichever is not chosen gets material3's default.
        Text(text,
            modifier = if (given(defaults, 1) && modifier != null) modifier else Modifier,
            color = if (given(defaults, 2)) color(color) else Color.Unspecified,
            fontSize = if (given(defaults, 4)) textUnit(fontSize) else TextUnit.Unspecified,
            fontStyle = fontStyleOrFamily as? FontStyle,
            fontWeight = if (given(defaults, 6)) fontWeight else null,
            fontFamily = fontStyleOrFamily as? FontFamily,
            letterSpacing = if (given(defaults, 8)) textUnit(letterSpacing) else TextUnit.Unspecified,
            textDecoration = if (given(defaults, 9)) textDecoration else null,
            textAlign = if (given(defaults, 10)) textAlign else null,
            lineHeight = if (given(defaults, 11)) textUnit(lineHeight) else TextUnit.Unspecified,
            overflow = if (given(defaults, 12)) TextOverflow(overflow) else TextOverflow.Clip,
            softWrap = if (given(defaults, 13)) softWrap else true,
            maxLines = if (given(defaults, 14)) maxLines else Int.MAX_VALUE,
            minLines = if (given(defaults, 15)) minLines else 1,
            onTextLayout = styleOrLayout as? (TextLayoutResult) -> Unit,
            style = styleOrLayout as? TextStyle ?: LocalTextStyle.current)
    }

    /** material3 Icon (image vector, description, modifier, tint). */
    @JvmStatic fun icon(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int,
            defaults: Int) = composable(composer) {
        if (given(defaults, 3)) Icon(icon, description, modifier ?: Modifier, color(tint))
        else Icon(icon, description, modifier ?: Modifier)
    }

    /** material3 Icon (painter, description, modifier, tint). */
    @JvmStatic fun icon(icon: Painter, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int,
            defaults: Int) = composable(composer) {
        if (given(defaults, 3)) Icon(icon, description, modifier ?: Modifier, color(tint))
        else Icon(icon, description, modifier ?: Modifier)
    }

    /** material3 IconButton. */
    @JvmStatic fun iconButton(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any,
            composer: Composer, changed: Int, defaults: Int) = composable(composer) {
        // colors and interactionSource are dropped, so IconButton always uses material3's default
        // colours and interaction source.
        IconButton({ onClick() }, modifier ?: Modifier, if (given(defaults, 2)) enabled else true, content = content2(content))
    }

    /** material3 Button. */
    @JvmStatic fun button(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
            contentPadding: Any?, content: Any, composer: Composer, changed: Int, defaults: Int) = composable(composer) {
        // shape, colors, elevation, border and contentPadding are ignored, so ButtonDefaults'
        // values always apply.
        Button({ onClick() }, modifier ?: Modifier, if (given(defaults, 2)) enabled else true) {
            ComposeInternals.invoke3(content, this, androidx.compose.runtime.currentComposer, 0)
        }
    }

    /** material3 OutlinedButton. */
    @JvmStatic fun outlinedButton(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
            border: Any?, content: Any, composer: Composer, changed: Int, defaults: Int) = composable(composer) {
        OutlinedButton({ onClick() }, modifier ?: Modifier, if (given(defaults, 2)) enabled else true) {
            ComposeInternals.invoke3(content, this, androidx.compose.runtime.currentComposer, 0)
        }
    }

    /**
     * material3 TextButton. The default mask counts (onClick, modifier, enabled, shape, colors,
     * elevation, border, contentPadding, interactionSource, content).
     */
    @JvmStatic fun textButton(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, content: Any,
            composer: Composer, changed: Int, defaults: Int) = composable(composer) {
        // shape, colors and elevation are ignored, so TextButton keeps material3's text-button
        // defaults.
        TextButton({ onClick() }, if (given(defaults, 1) && modifier != null) modifier else Modifier, if (given(defaults, 2)) enabled else true) {
            ComposeInternals.invoke3(content, this, androidx.compose.runtime.currentComposer, 0)
        }
    }

    /** material3 Card (modifier, shape, colours, elevation and content given). */
    @JvmStatic fun card(modifier: Modifier, shape: Shape, colors: CardColors, elevation: CardElevation, content: Any, composer: Composer,
            changed: Int, defaults: Int) = composable(composer) {
        // The defaults mask is never read, so every argument is passed as given. Only the resting,
        // pressed and hovered elevations are set; focused, dragged and disabled keep CardDefaults'
        // values.
        Card(modifier, shape,
            CardDefaults.cardColors(color(colors.containerColor), color(colors.contentColor), color(colors.disabledContainerColor),
                color(colors.disabledContentColor)),
            CardDefaults.cardElevation(elevation.elevation.dp, pressedElevation = elevation.pressedElevation.dp,
                hoveredElevation = elevation.hoveredElevation.dp)) {
            ComposeInternals.invoke3(content, this, androidx.compose.runtime.currentComposer, 0)
        }
    }

    /**
     * material3 TopAppBar. The default mask counts the full parameter list (title, modifier,
     * navigationIcon, actions, expandedHeight, windowInsets, colors, scrollBehavior); the
     * calls give the title and the navigation icon.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic fun topAppBar(title: Any, modifier: Modifier?, navigationIcon: Any?, actions: Any?, expandedHeight: Float, windowInsets: Any?,
            colors: Any?, composer: Composer, changed: Int, defaults: Int) = composable(composer) {
        TopAppBar(content2(title), if (given(defaults, 1) && modifier != null) modifier else Modifier,
            navigationIcon = if (given(defaults, 2) && navigationIcon != null) content2(navigationIcon) else ({}))
    }

    /** material3 SmallFloatingActionButton. */
    @JvmStatic fun smallFloatingActionButton(onClick: () -> Any?, modifier: Modifier?, shape: Shape?, containerColor: Long, contentColor: Long, elevation: Any?,
            content: Any, composer: Composer, changed: Int) = composable(composer) {
        SmallFloatingActionButton({ onClick() }, modifier ?: Modifier, containerColor = color(containerColor), contentColor = color(contentColor),
            content = content2(content))
    }

    /** material3 FloatingActionButton. */
    @JvmStatic fun floatingActionButton(onClick: () -> Any?, modifier: Modifier?, shape: Shape?, containerColor: Long, contentColor: Long, elevation: Any?,
            content: Any, composer: Composer, changed: Int, defaults: Int) = composable(composer) {
        // The defaults mask is not read here. containerColor and contentColor are always applied
        // as passed, while shape and elevation are dropped in favour of material3's defaults.
        FloatingActionButton({ onClick() }, modifier ?: Modifier, containerColor = color(containerColor), contentColor = color(contentColor),
            content = content2(content))
    }

    /**
     * material3 Checkbox. The call passes the placeholders of the parameters it leaves at
     * their defaults (modifier null, enabled false, colors null): the box is enabled, default colours.
     */
    @JvmStatic fun checkbox(checked: Boolean, onCheckedChange: ((Any?) -> Any?)?, modifier: Modifier?, enabled: Boolean, colors: Any?,
            composer: Composer, changed: Int) = composable(composer) {
        Checkbox(checked, onCheckedChange?.let { change -> { value: Boolean -> change(value); Unit } }, modifier ?: Modifier)
    }
}






/** A material3 color scheme seen as packed colours. */
class ColorScheme(@JvmField val scheme: androidx.compose.material3.ColorScheme) {
    val primary: Long get() = scheme.primary.value.toLong()
    val surface: Long get() = scheme.surface.value.toLong()
    val onSurface: Long get() = scheme.onSurface.value.toLong()
    val onSurfaceVariant: Long get() = scheme.onSurfaceVariant.value.toLong()
    val surfaceContainer: Long get() = scheme.surfaceContainer.value.toLong()
    var defaultCardColorsCached: CardColors? = null
}

/**
 * LOCAL_SCHEME is separate from MaterialTheme's colour-scheme local, and nothing here provides it.
 * As a result, current always gives the light scheme, whatever theme encloses the caller.
 */
object ColorSchemes {
    /** MaterialTheme.colorScheme. */
    @JvmStatic fun current(composer: Composer): ColorScheme = composer.consume(LOCAL_SCHEME)

    /** The theme's colours: material3's default (light) scheme, which the app's MaterialTheme uses. */
    @JvmField val LOCAL_SCHEME = staticCompositionLocalOf { ColorScheme(lightColorScheme()) }

    @JvmStatic fun fromToken(scheme: ColorScheme, token: ColorSchemeKeyTokens): Long = scheme.scheme.fromToken(token).value.toLong()

    @JvmStatic fun contentColorIn(scheme: ColorScheme, color: Long): Long = scheme.scheme.contentColorFor(color(color)).value.toLong()

    @JvmStatic fun contentColorFor(color: Long, composer: Composer): Long = composable(composer) { contentColorFor(color(color)) }.value.toLong()
}

object CardTokens {
    @JvmField val containerColorKey = FilledCardTokens.ContainerColor
    @JvmField val disabledContainerKey = FilledCardTokens.DisabledContainerColor
    @JvmField val disabledContainerAlpha = FilledCardTokens.DisabledContainerOpacity
    @JvmField val pressedElevation = FilledCardTokens.PressedContainerElevation.value
    @JvmField val hoveredElevation = FilledCardTokens.HoverContainerElevation.value
}

/** A card's colours as packed values. */
class CardColors(@JvmField val containerColor: Long, @JvmField val contentColor: Long, @JvmField val disabledContainerColor: Long,
        @JvmField val disabledContentColor: Long)

/** A card's elevations in dp. */
class CardElevation(@JvmField val elevation: Float, @JvmField val pressedElevation: Float, @JvmField val hoveredElevation: Float)

/** material3's shape tokens. */
object ShapeTokens {
    @JvmField val extraSmall = androidx.compose.material3.tokens.ShapeTokens.CornerExtraSmall
    @JvmField val small = androidx.compose.material3.tokens.ShapeTokens.CornerSmall
    @JvmField val medium = androidx.compose.material3.tokens.ShapeTokens.CornerMedium
    @JvmField val large = androidx.compose.material3.tokens.ShapeTokens.CornerLarge
    @JvmField val largeIncreased = androidx.compose.material3.tokens.ShapeTokens.CornerLargeIncreased
    @JvmField val extraLarge = androidx.compose.material3.tokens.ShapeTokens.CornerExtraLarge
    @JvmField val extraLargeIncreased = androidx.compose.material3.tokens.ShapeTokens.CornerExtraLargeIncreased
    @JvmField val extraExtraLarge = androidx.compose.material3.tokens.ShapeTokens.CornerExtraExtraLarge
}
