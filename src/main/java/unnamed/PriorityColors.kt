package unnamed

import androidx.compose.ui.graphics.Color

/** The status dot of a recognized meeting, by how sure the recognition is ([Priority]), as packed colours. */
object PriorityColors {
    /** Sure: green. */
    @JvmField val HIGH: Long = Color(0xFF2E7D32).value.toLong()

    /** Fairly sure: amber. */
    @JvmField val MEDIUM: Long = Color(0xFFF9A825).value.toLong()

    /** Unsure, to be checked: red. */
    @JvmField val LOW: Long = Color(0xFFC62828).value.toLong()
}
