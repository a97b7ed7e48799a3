package unnamed

/** kotlin.collections' distinct, first and last, as the code's other names for them. */
object CollectionUtil {
    @JvmStatic fun distinct(items: Iterable<Any?>): List<Any?> = items.distinct()

    @JvmStatic fun first(items: List<Any?>): Any? = items.first()

    @JvmStatic fun last(items: List<Any?>): Any? = items.last()
}
