@file:JvmName("RowNames")

package unnamed

import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

// Bridges: the foundation and material3 names that a recognized meeting's row on the Confirm
// screen (ItemRowContent) calls, handing on to the real functions.

object Checkboxes {
    /**
     * material3 Checkbox. The shrunk call passes the placeholders of the parameters it leaves at
     * their defaults (modifier null, enabled false, colors null): the box is enabled, default colours.
     */
    @JvmStatic fun checkbox(checked: Boolean, onCheckedChange: Lambda1?, modifier: Modifier?, enabled: Boolean, colors: Any?,
            composer: Composer, changed: Int) = composable(composer) {
        Checkbox(checked, onCheckedChange?.let { change -> { value: Boolean -> change(value); Unit } }, modifier ?: Modifier)
    }
}

/** The "Filled.Link" icon of the row's link line, built on first use (the code builds it and keeps it here). */
object LinkIconHolder {
    @JvmField var link: ImageVector? = null
}
