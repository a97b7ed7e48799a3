@file:JvmName("RowNames")

package unnamed

import androidx.compose.ui.graphics.vector.ImageVector

// Bridges: the foundation and material3 names that a recognized meeting's row on the Confirm
// screen (ItemRowContent) calls, handing on to the real functions.


/** The "Filled.Link" icon of the row's link line, built on first use (the code builds it and keeps it here). */
object LinkIconHolder {
    @JvmField var link: ImageVector? = null
}
