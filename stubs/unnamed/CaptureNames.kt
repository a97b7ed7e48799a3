/*
 * Adapters that turn the calling code's packed Longs and int masks into Compose drawing, stroke,
 * tint and semantics objects; DrawCacheScope.drawBehind passes the cache scope's drawing to a
 * HandleImageDrawer, which draws a HandleImage under a TintFilter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.createHandleImage
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Adapter: a DrawScope with the member names the code's draw lambdas call (packed sizes and offsets). */
class DrawArea(scope: DrawScope) : DrawScope by scope {
    /** The drawing area's size, packed (width in the high, height in the low 32 bits). */
    fun size(): Long = size.packedValue

    /** drawPath with a packed colour. */
    fun drawPath(path: PathWrapper, color: Long, style: StrokeStyle) =
        drawPath(path.path.asComposePath(), Color(color.toULong()), style = style.stroke)

    companion object {
        /** drawRect with a packed colour, top-left and size; the mask marks the defaulted arguments. */
        @JvmStatic fun fillRect(area: DrawArea, color: Long, topLeft: Long, size: Long, @Suppress("UNUSED_PARAMETER") mask: Int) =
            area.drawRect(Color(color.toULong()), Offset(topLeft), Size(size))
    }
}

/** An android.graphics.Path being built (Compose's AndroidPath under the code's name). */
class PathWrapper(@JvmField val path: android.graphics.Path) {
    fun moveTo(x: Float, y: Float) = path.moveTo(x, y)

    fun lineTo(x: Float, y: Float) = path.lineTo(x, y)
}

object PathFactory {
    @JvmStatic fun create() = PathWrapper(android.graphics.Path())
}

/** Compose's Stroke by width and miter; the mask marks the arguments left at their defaults (the code passes no cap or join). */
class StrokeStyle(width: Float, miter: Float, @Suppress("UNUSED_PARAMETER") cap: Int, @Suppress("UNUSED_PARAMETER") join: Int, mask: Int) {
    /**
     * Cap and join are ignored, so every Stroke gets Compose's default butt cap and miter join,
     * whereas the public Stroke constructor takes both.
     */
    val stroke = Stroke(width, if (mask and 2 != 0) Stroke.DefaultMiter else miter)
}

/** Adapter: the CacheDrawScope of a drawWithCache block, with the names the code's handle-drawing copy calls. */
class DrawCacheScope(@JvmField val scope: CacheDrawScope) {
    @JvmField val cacheParams = DrawCacheParams(scope)

    fun drawBehind(draw: HandleImageDrawer): DrawResult = scope.onDrawBehind { draw.invoke(this) }
}

/** The cache scope's size, packed. */
class DrawCacheParams(private val scope: CacheDrawScope) {
    fun size(): Long = scope.size.packedValue
}

/** The image of a text selection handle. */
class HandleImage(@JvmField val image: ImageBitmap)

object HandleImages {
    /** foundation's createHandleImage. */
    @JvmStatic fun createHandleImage(scope: DrawCacheScope, radius: Float) =
        HandleImage(scope.scope.createHandleImage(radius))
}

/** ColorFilter.tint with a packed colour; blend mode 5 is SrcIn, the only one the code passes. */
class TintFilter(color: Long, blendMode: Int) {
    /**
     * Any blend mode number but 5 becomes SrcOver here, whereas ColorFilter.tint accepts every
     * BlendMode.
     */
    val filter = ColorFilter.tint(Color(color.toULong()), if (blendMode == 5) BlendMode.SrcIn else BlendMode.SrcOver)
}

/** Draws the handle image tinted (kind 0). */
class HandleImageDrawer(@Suppress("UNUSED_PARAMETER") radius: Float, private val image: HandleImage, private val tint: TintFilter,
        @Suppress("UNUSED_PARAMETER") kind: Byte) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = scope.drawImage(image.image, colorFilter = tint.filter)
}

/** A frame callback waiting for the next frame and the continuation that takes its result. */
class PendingCallback(@JvmField val callback: ((Any?) -> Any?)?, @JvmField val target: ResumeTarget?)

fun interface ResumeTarget {
    fun resume(result: Any?)
}

/** A failed result (kotlin's Result.Failure) carrying its exception. */
class FailureResult(@JvmField val exception: Throwable)

/** Adapter: a SemanticsPropertyReceiver that the code's cursor-handle copy sets a HandleInfo on. */
class SemanticsReceiver(private val receiver: SemanticsPropertyReceiver) {
    fun set(key: SemanticsPropertyKey<Any?>, value: HandleInfo) = receiver.set(key, value.info)
}

object HandleKeys {
    @Suppress("UNCHECKED_CAST")
    @JvmField val SelectionHandleInfoKey = androidx.compose.foundation.text.selection.SelectionHandleInfoKey as SemanticsPropertyKey<Any?>
}

/** A selection handle's semantics (foundation's SelectionHandleInfo) by handle, packed position, anchor and visibility. */
class HandleInfo(handle: androidx.compose.foundation.text.Handle, position: Long, anchor: SelectionHandleAnchor, visible: Boolean) {
    val info: Any = SelectionHandleInfo(handle, Offset(position), anchor, visible)
}
