/*
 * A continuation for one suspending call. On resume it stores the result, flags the label,
 * re-enters UnidentifiedSuspendCall.call with itself, and reports COROUTINE_SUSPENDED.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public SuspendResultContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the continuation as resumed before re-entering the suspending call.
        this.label |= 0x80000000;
        UnidentifiedSuspendCall.call(this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
