package unnamed;

import kotlin.jvm.functions.Function0;

/** Bridge: kotlin.jvm.functions.Function0 under the code's made-up name ActionCallback. */
public interface ActionCallback extends Function0<Object> {
}
