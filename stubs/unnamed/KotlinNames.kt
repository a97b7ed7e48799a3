@file:JvmName("KotlinNames")

package unnamed

// Bridges: Kotlin stdlib functions that the code cannot call by their own names as it calls them
// (default arguments, inline-only functions, inline-class boxing). Each hands on to the real one.

/** kotlin.jvm.internal.Ref.ObjectRef with its element typed Any?. */
typealias ObjectRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>

/** kotlin.collections' joinToString, called with its `$default` mask. */
object IterableJoiner {
    /**
     * joinToString with the limit and truncated arguments (always defaults here) dropped; a set bit
     * of the `$default` mask (separator 1, prefix 2, postfix 4, transform 32) means "not given".
     */
    @JvmStatic fun joinToString(items: Iterable<*>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?,
                                transform: Function1<Any?, Any?>?, mask: Int): String =
        items.joinToString(
            separator = if (mask and 1 != 0) ", " else separator!!,
            prefix = if (mask and 2 != 0) "" else prefix!!,
            postfix = if (mask and 4 != 0) "" else postfix!!,
            transform = if (mask and 32 != 0 || transform == null) null else { item -> transform(item) as CharSequence },
        )
}

/**
 * kotlin.text functions as Java calls them: replace, split and startsWith with their default
 * arguments (ignoreCase = false, limit = 0), and the inline-only isEmpty.
 */
object StringUtils {
    @JvmStatic fun replace(text: String, old: String, new: String): String = text.replace(old, new)

    @JvmStatic fun split(text: CharSequence, delimiters: Array<String>): List<String> = text.split(*delimiters)

    @JvmStatic fun split(text: CharSequence, delimiters: CharArray): List<String> = text.split(*delimiters)

    @JvmStatic fun startsWith(text: String, prefix: String): Boolean = text.startsWith(prefix)

    @JvmStatic fun isEmpty(text: CharSequence): Boolean = text.isEmpty()
}

/** kotlin.Result as Java reaches it: its throwOnFailure for Kotlin callers, and its boxing. */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
object ResultHelpers {
    /** ResultKt.throwOnFailure on a raw result (a value or a Result.Failure). */
    @JvmStatic fun throwOnFailure(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }

    /** The boxed Result of a raw result value (Result.box-impl). */
    @JvmStatic fun box(value: Any?): Any = Result.success(value)
}

/**
 * [SuspendLambda] for a Kotlin class that runs its body on the raw result (a value or a
 * Result.Failure, as a Java invokeSuspend gets it): invokeSuspend hands `result.value` on to
 * [invokeSuspendRaw]. (Kotlin cannot declare invokeSuspend(Any?) itself: it clashes with the inline
 * class form invokeSuspend(Result).)
 */
abstract class RawResultSuspendLambda(arity: Int, completion: kotlin.coroutines.Continuation<Any?>?) : SuspendLambda(arity, completion) {
    abstract fun invokeSuspendRaw(result: Any?): Any?

    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    override fun invokeSuspend(result: Result<Any?>): Any? = invokeSuspendRaw(result.value)
}
