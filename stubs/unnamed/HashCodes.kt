package unnamed

/** kotlin.ranges' coerceIn, as the code's other name for it. */
object SpacerDisplay {
    @JvmStatic fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}

/** A data class's hashCode step: (accumulated + the float's hash) times the multiplier. */
object StringUtils2 {
    @JvmStatic fun combine(value: Float, accumulated: Int, multiplier: Int): Int = (accumulated + value.hashCode()) * multiplier

    /** String concatenation with a number. */
    @JvmStatic fun concat(text: String, number: Int): String = text + number
}

/** The dispatcher for blocking work: Dispatchers.IO. */
object ContextDispatcher {
    @JvmField val INSTANCE = kotlinx.coroutines.Dispatchers.IO
}

/** kotlin.collections' distinct, first and last, as the code's other names for them. */
object CollectionUtil {
    @JvmStatic fun distinct(items: Iterable<Any?>): List<Any?> = items.distinct()

    @JvmStatic fun first(items: List<Any?>): Any? = items.first()

    @JvmStatic fun last(items: List<Any?>): Any? = items.last()
}
