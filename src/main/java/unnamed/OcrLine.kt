package unnamed

/** One line of text that offline OCR put together from words, with the box around those words. */
data class OcrLine(
    @JvmField val text: String,
    @JvmField val left: Float,
    @JvmField val top: Float,
    @JvmField val right: Float,
    @JvmField val bottom: Float,
)
