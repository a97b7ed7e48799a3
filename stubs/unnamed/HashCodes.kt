package unnamed

/** A data class's hashCode step: (accumulated + the float's hash) times the multiplier. */
object HashCodes {
    @JvmStatic fun combine(value: Float, accumulated: Int, multiplier: Int): Int = (accumulated + value.hashCode()) * multiplier
}
