/*
 * Holds the suspended locals of ActionRequest.awaitState (resume label, delivered result, owning
 * request, saved callback); resuming stores the result and re-enters awaitState with this object.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of ActionRequest.awaitState.
public final class AwaitStateContinuation extends ContinuationImpl {
  public int label;
  public Object result;
  public final ActionRequest this$0;
  public Function1 callback;

  public AwaitStateContinuation(ActionRequest this$0, kotlin.coroutines.Continuation continuation) {
    super(continuation);
    this.this$0 = this$0;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit of label and keeps its low bits before this object is handed back to
    // awaitState.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.awaitState(this, null);
  }
}
