/*
 * Kotlin's base create(value, completion) throws unless overridden; here it forwards to the
 * swapped create.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Bridge: kotlin's SuspendLambda as the code extends it, whose create takes its arguments the other
 * way round, create(completion, value); kotlin's create(value, completion) hands on to it.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Continuation<Object> create(Continuation<Object> completion, Object value);

    @Override
    @SuppressWarnings("unchecked")
    public Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }
}
