package unnamed;

import kotlin.jvm.functions.Function2;

/** Bridge: kotlin.jvm.functions.Function2 under the code's name (its invoke keeps the name invoke). */
public interface SuspendFunction2 extends Function2<Object, Object, Object> {
}
