package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Bridge: kotlin's ContinuationImpl under its shrunk name, whose invokeSuspend is called s. */
public abstract class s20 extends ContinuationImpl {
    public s20(Continuation<Object> completion) {
        super(completion);
    }

    public abstract Object s(Object result);

    @Override
    protected Object invokeSuspend(Object result) {
        return s(result);
    }
}
