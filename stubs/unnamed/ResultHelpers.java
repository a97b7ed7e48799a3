package unnamed;

import kotlin.ResultKt;

/** Bridge: kotlin.Result helpers under the names the code calls. */
public final class ResultHelpers {
    private ResultHelpers() {}

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
