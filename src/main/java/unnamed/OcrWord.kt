package unnamed

/** One word that offline OCR found, with its box in image pixels. */
data class OcrWord(
    @JvmField val text: String,
    @JvmField val left: Int,
    @JvmField val top: Int,
    @JvmField val right: Int,
    @JvmField val bottom: Int,
)
