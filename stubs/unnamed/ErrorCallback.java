package unnamed;

import kotlin.jvm.functions.Function1;

/** Bridge: kotlin.jvm.functions.Function1 under the code's made-up name ErrorCallback. */
@SuppressWarnings("rawtypes")
public interface ErrorCallback extends Function1 {
}
