@file:JvmName("KotlinNames")

package unnamed

import java.io.Closeable
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Bridges: Kotlin and kotlinx.coroutines names under the shrunk or made-up names that the code
// calls (see NAMES in README). Each hands on to the real class or function.

typealias r20 = kotlin.coroutines.Continuation<Any?>
typealias w30 = kotlinx.coroutines.CoroutineScope
typealias Lambda0 = () -> Any?
typealias Lambda1 = (Any?) -> Any?
typealias Lambda2 = (Any?, Any?) -> Any?
typealias ObjectRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>
typealias wt1 = kotlin.jvm.internal.Ref.ObjectRef<Any?>

/** kotlin.Unit. */
object am2 {
    @JvmField val a: Unit = Unit
}

/** kotlin.Unit, as the code's other name for it. */
object FunctionReference5 {
    @JvmField val instance: Unit = Unit
}

/** CoroutineSingletons. */
object x30 {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** ResultKt. */
object fk1 {
    @JvmStatic fun o(result: Any?) = ResultHelpers.throwOnFailure(result)
}

/** The exception helpers of kotlin's intrinsics. */
object he0 {
    @JvmStatic fun w(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun u(message: String): Nothing = throw NullPointerException(message)
    @JvmStatic fun m(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun q(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun n(value: Any?, message: String): Nothing = throw IllegalStateException(message + value)
}

/** kotlin.io's closeFinally. */
object ew0 {
    @JvmStatic fun o(closeable: Closeable?, cause: Throwable?) = CloseUtils.closeFinally(closeable, cause)
}

/** kotlin.io's closeFinally, as the code's other name for it. */
object CloseableHelpers {
    @JvmStatic fun closeInline(closeable: Closeable?, cause: Throwable?) = CloseUtils.closeFinally(closeable, cause)
}

/** Charsets.UTF_8. */
object xu {
    @JvmField val a = Charsets.UTF_8
}

/** Charsets.UTF_8, as the code's other name for it. */
object StringsJVM {
    @JvmField val charset = Charsets.UTF_8
}

/** kotlin.io's readText. */
object go1 {
    @JvmStatic fun o(reader: java.io.Reader): String = reader.readText()
}

/** kotlin.io's readText, as the code's other name for it. */
object StreamsKt {
    @JvmStatic fun readText(reader: java.io.Reader): String = reader.readText()
}

/** Intrinsics.areEqual. */
object lu0 {
    @JvmStatic fun s(first: Any?, second: Any?): Boolean = first == second
}
