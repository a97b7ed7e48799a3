package unnamed;

import kotlin.jvm.functions.Function3;

/** Bridge: kotlin.jvm.functions.Function3 under the code's name (its invoke keeps the name invoke). */
public interface Emitter extends Function3<Object, Object, Object, Object> {
}
