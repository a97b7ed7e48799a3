// Shims and bridges: material3's content colour, packed colours as objects, and the vector-icon builder and icon cache that
// the screens' content lambdas call.
@file:JvmName("UiShims")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp



object LocalColors {
    /**
     * material3's LocalContentColor seen as a ColorValue (its packed colour). Nothing provides this
     * local: its value is always computed at the reading place from the real LocalContentColor.
     */
    @JvmField val LocalContentColor: ProvidableCompositionLocal<ColorValue> = compositionLocalWithComputedDefaultOf {
        ColorValue(androidx.compose.material3.LocalContentColor.currentValue.value.toLong())
    }
}

/** A packed colour as an object (Color's box), e.g. as the value of a State or a composition local. */
data class ColorValue(@JvmField val value: Long) {
    companion object
}

/** SolidColor, built from a packed colour. */
class SolidBrush(color: Long) {
    @JvmField val brush: Brush = SolidColor(color(color))
}

/**
 * ImageVector.Builder under the code's name, with the builder's `$default` constructor (the mask
 * counts name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor,
 * tintBlendMode, autoMirror; sizes in dp).
 */
class VectorBuilder(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float, tintColor: Long,
        tintBlendMode: Int, autoMirror: Boolean, defaults: Int) {
    /**
     * Bit 0 of the mask is never checked, so name is always taken as passed, while the builder's
     * own defaulting constructor would put its default group name in its place when that bit is
     * set.
     */
    private val builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (given(defaults, 5)) color(tintColor) else Color.Unspecified,
        if (given(defaults, 6)) BlendMode(tintBlendMode) else BlendMode.SrcIn,
        if (given(defaults, 7)) autoMirror else false)

    fun build(): ImageVector = builder.build()

    companion object {
        /** A material icon's path (materialPath): the nodes filled with the brush, the default fill type, no stroke. */
        @JvmStatic fun addPath(builder: VectorBuilder, nodes: List<PathNode>, fill: SolidBrush) {
            builder.builder.addPath(nodes, DefaultFillType, "", fill.brush, 1f, null, 1f, 1f, StrokeCap.Butt, StrokeJoin.Bevel, 1f)
        }
    }
}

/** The app's icons, built on first use (the code builds them and keeps them here). */
object IconCache {
    @JvmField var chevronRight: ImageVector? = null
    @JvmField var history: ImageVector? = null
    @JvmField var delete: ImageVector? = null
    @JvmField var add: ImageVector? = null
    @JvmField var chevronLeft: ImageVector? = null
    @JvmField var photoLibrary: ImageVector? = null
    @JvmField var settings: ImageVector? = null
    @JvmField var link: ImageVector? = null
    @JvmField var refresh: ImageVector? = null
}

object MaterialIcons {
    /** Icons.AutoMirrored.Filled.ArrowBack. */
    @JvmStatic fun arrowBack(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}

/** The holder of UpdateCheck's Arrangement placement calls (see UpdateCheckNames). */
object Empty
