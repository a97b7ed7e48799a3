package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Bridge: kotlin's SuspendLambda under its shrunk name, whose create(value, completion) is called
 * q(completion, value) and invokeSuspend is called s (SuspendLambdaBridge hands invokeSuspend on to s).
 */
public abstract class vb2 extends SuspendLambdaBridge {
    public vb2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Continuation<Object> q(Continuation<Object> completion, Object value);

    public abstract Object s(Object result);

    @Override
    @SuppressWarnings("unchecked")
    public Continuation create(Object value, Continuation completion) {
        return q(completion, value);
    }
}
