/*
 * Holds a one-entry cache for the horizontal position of a text offset, or accumulates measured
 * amounts, depending on which constructor built it. get asks a TextLayout for the primary or
 * secondary horizontal and remembers the last result under a key built from the offset and the
 * flags. accumulateOffset adds a HeightMeasurer's result to the same cachedValue. Both uses share
 * cachedKey and cachedValue, so an instance serves only one of them.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.ui.text.android.TextLayout
import androidx.compose.ui.text.android.getLineForOffset

class HorizontalPositionCache {
    constructor(layout: TextLayout) {
        host = layout
        // For non-negative offsets, get builds keys of offset*4 plus 0 to 3, which never equal -1,
        // so the first lookup always measures.
        cachedKey = -1
    }

    constructor(key: Int, measurer: HeightMeasurer) {
        cachedKey = key
        host = measurer
    }

    var cachedValue: Float = 0.0f
    var cachedKey: Int
    val host: Any

    /**
     * Works only with an instance built from a TextLayout; otherwise the cast fails.
     */
    fun get(offset: Int, upstream: Boolean, cache: Boolean, primary: Boolean): Float {
        val layout = host as TextLayout
        val boundary: Int
        if (upstream) {
            val line = layout.layout.getLineForOffset(offset, upstream)
            val lineStart = layout.layout.getLineStart(line)
            val lineEnd = layout.getLineEnd(line)
            // Boundary is 1 when the offset is at its line's start or end, 0 in the middle.
            boundary = if (offset != lineStart) (offset == lineEnd).compareTo(false) else 1
        } else {
            boundary = 0
        }
        // The key packs the offset together with the boundary and mode flags
        val key = (offset * 4) + if (primary) {
            (boundary xor 1)
        } else {
            if (boundary != 0) 2 else 3
        }
        // Example: offset 5 in the middle of a line with primary true gives boundary 0 and key
        // 5*4+1 = 21; with primary false it gives 5*4+3 = 23.
        return if (cachedKey == key) {
            cachedValue
        } else {
            val value = if (primary) {
                layout.getPrimaryHorizontal(offset, upstream)
            } else {
                layout.getSecondaryHorizontal(offset, upstream)
            }
            // With cache false, the fresh value is returned and the old cached entry stays.
            if (cache) {
                cachedKey = key
                cachedValue = value
            }
            value
        }
    }

    suspend fun accumulateOffset(delta: Float) {
        // Needs the HeightMeasurer constructor; the result is added to cachedValue, not stored in
        // place of it.
        val measured = (host as HeightMeasurer).measure(delta)
        cachedValue += measured
    }
}
