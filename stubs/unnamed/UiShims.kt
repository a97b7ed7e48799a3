// Shims and bridges: the material3 / foundation / vector-graphics names that the capture-screen content lambdas call.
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
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp



/**
 * material3's LocalContentColor as a packed colour at the place where it is read: the code reads
 * it as `.value` or `.color`.
 */
class ContentColor(@JvmField val value: Long) {
    @JvmField val color: Long = value
}

object LocalColors {
    /**
     * material3's LocalContentColor seen as a ContentColor. Nothing provides this local: its value
     * is always computed at the reading place from the real LocalContentColor.
     */
    @JvmField val current: ProvidableCompositionLocal<ContentColor> = compositionLocalWithComputedDefaultOf {
        ContentColor(androidx.compose.material3.LocalContentColor.currentValue.value.toLong())
    }

    @JvmField val LocalContentColor: ProvidableCompositionLocal<ContentColor> = current
}

/** Color companion constants as packed colours. */
object ScanTimeout {
    /** The fill of a material icon's path (materialPath: SolidColor(Color.Black)). */
    @JvmField val pathFill: Long = Color.Black.value.toLong()

    /** The tint of the capture button's camera icon. */
    @JvmField val cameraTint: Long = Color.White.value.toLong()
}

/** A packed colour as an object (Color's box), e.g. as the value of a State; the companion holds packed constants. */
data class ColorValue(@JvmField val value: Long) {
    companion object {
        @JvmField val BLACK: Long = Color.Black.value.toLong()

        /** The black that dims around the viewfinder. */
        @JvmField val baseColor: Long = BLACK

        /** Color.copy(alpha) on a packed colour. */
        @JvmStatic fun copyWithAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}

/** The default PathFillType of a vector path (DefaultFillType) by its value. */
object ColorTokens {
    @JvmField val tint: Int = if (DefaultFillType == PathFillType.EvenOdd) 1 else 0
    @JvmField val TINT: Int = tint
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

        /** addPath, as the code's other name for it. */
        @JvmStatic fun addNodes(builder: VectorBuilder, nodes: List<PathNode>, fill: SolidBrush) = addPath(builder, nodes, fill)
    }
}

/** The app's icons, built on first use (the code builds them and keeps them here). */
object IconCache {
    @JvmField var chevronRight: ImageVector? = null
    @JvmField var history: ImageVector? = null
    @JvmField var cachedIcon: ImageVector? = null
}

object AddIconHolder {
    @JvmField var add: ImageVector? = null
}

object ChevronLeftIconHolder {
    @JvmField var chevronLeft: ImageVector? = null
}

object PhotoLibraryIconHolder {
    @JvmField var photoLibrary: ImageVector? = null
}

object SettingsIconHolder {
    @JvmField var settings: ImageVector? = null
}

object Empty {
    /** Icons.AutoMirrored.Filled.ArrowBack. */
    @JvmStatic fun backIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}
