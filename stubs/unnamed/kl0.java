package unnamed;

import kotlin.jvm.functions.Function2;

/** Bridge: kotlin.jvm.functions.Function2 under its shrunk name, whose invoke is called f. */
public interface kl0 extends Function2<Object, Object, Object> {
    Object f(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return f(p1, p2);
    }
}
