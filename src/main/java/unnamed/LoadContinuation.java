/*
 * Holds the saved state of a suspending DataLoader.load call between suspensions: the input, the
 * last result and the resume label. On resume it stores the result and calls load again, passing
 * itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    public Model input;
    public Object result;
    public int label;

    public final DataLoader machine;

    public LoadContinuation(DataLoader machine, ContinuationImpl completion) {
        super(completion);
        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before reentering load; the low bits keep the state.
        label |= Integer.MIN_VALUE;
        return machine.load(this);
    }
}
