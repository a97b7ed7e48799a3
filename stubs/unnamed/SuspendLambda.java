package unnamed;

import kotlin.coroutines.Continuation;

/** Bridge: kotlin's SuspendLambda as the code extends it, with create's arguments swapped. */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Continuation create(Continuation completion, Object value);

    @Override
    @SuppressWarnings("unchecked")
    public Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }
}
