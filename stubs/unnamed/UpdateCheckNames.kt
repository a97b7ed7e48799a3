// Names that UpdateCheck (the app's update check merged with copies of library parts) calls:
// bridges to the real library classes and, where the library keeps one out of reach, a minimal stand-in.
@file:JvmName("UpdateCheckNames")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.collection.internal.EMPTY_LONGS
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.DividerTokens
import androidx.compose.material3.tokens.SmallIconButtonTokens
import androidx.compose.material3.value
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Stand-in for camera-camera2's package-private CamcorderProfileHelper; UpdateCheck overrides none of
 * its members (its getProfile / hasProfile are its own).
 */
interface CamcorderProfileSource

/** androidx.collection's shared empty LongArray (EMPTY_LONGS). */
object LongArrays {
    @JvmField val shared: LongArray = EMPTY_LONGS
}

/** Stand-in: another class built by kind in UpdateCheck's companion; not identified, nothing reads it. */
class OtherKindValue(private val kind: Int)

/** Stand-in: another class built by kind in UpdateCheck's companion; not identified, nothing reads it. */
class CodedValue(private val kind: Int)

/** Stand-in: a class built once in UpdateCheck's companion; not identified, nothing reads it. */
class DefaultValue

/** material3's icon size (SmallIconButtonTokens.IconSize, as Icon's default size). */
object IconMetrics {
    val size: Dp get() = SmallIconButtonTokens.IconSize
}

/** material3's DividerTokens.Color (the divider's colour role). */
object DividerStyle {
    val color: ColorSchemeKeyTokens get() = DividerTokens.Color
}

/** The colour-scheme role's colour in the current MaterialTheme (material3's ColorSchemeKeyTokens.value). */
@Composable
fun LocalColors.resolve(token: ColorSchemeKeyTokens): Color = token.value

/** Arrangement.placeCenter. */
fun Empty.placeCenter(totalSize: Int, size: IntArray, outPosition: IntArray, reverseInput: Boolean) =
    Arrangement.placeCenter(totalSize, size, outPosition, reverseInput)

/** Arrangement.placeSpaceBetween. */
fun Empty.placeSpaceBetween(totalSize: Int, size: IntArray, outPosition: IntArray, reverseInput: Boolean) =
    Arrangement.placeSpaceBetween(totalSize, size, outPosition, reverseInput)

/** Arrangement.placeSpaceEvenly. */
fun Empty.placeSpaceEvenly(totalSize: Int, size: IntArray, outPosition: IntArray, reverseInput: Boolean) =
    Arrangement.placeSpaceEvenly(totalSize, size, outPosition, reverseInput)
