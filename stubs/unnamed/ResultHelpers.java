package unnamed;

import kotlin.ResultKt;

/** Bridge: kotlin.Result's throwOnFailure for Kotlin callers with a raw result (Kotlin can call it only on a Result). */
public final class ResultHelpers {
    private ResultHelpers() {}

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
