/*
 * Wraps a callback and a DeferredAction as a no-argument function. Each invoke reads the action's
 * message at call time, passes it to the callback and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/** Passes the action's message to the callback. */
public final class SubmitDeferredAction implements Function0 {
  public final byte mode;
  public final Function1 callback;
  public final DeferredAction action;

  public SubmitDeferredAction(Function1 callback, DeferredAction action, byte mode) {
    this.mode = mode;
    this.callback = callback;
    this.action = action;
  }

  @Override
  public final Object invoke() {
    byte currentMode = mode;
    kotlin.Unit unit = Unit.INSTANCE;
    DeferredAction pending = action;
    Function1 target = callback;
    // Both branches do the same thing, so the mode value does not change the outcome.
    switch (currentMode) {
      case 0:
        {
          target.invoke(pending.message);
          return unit;
        }
      default:
        {
          target.invoke(pending.message);
          return unit;
        }
    }
  }
}
