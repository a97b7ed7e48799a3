package unnamed

import kotlinx.coroutines.CoroutineScope

class FocusPointCoroutine(
    private val controller: FocusController,
    private val focusX: Float,
    private val focusY: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FocusHelper.focusAt(
            controller.focusTarget,
            // x in the high 32 bits, y in the low 32 bits
            (focusX.toRawBits().toLong() shl 32) or (focusY.toRawBits().toLong() and 0xffffffffL),
        )
    }
}
