package unnamed;

import kotlin.jvm.functions.Function1;

/** Bridge: kotlin.jvm.functions.Function1 under its shrunk name, whose invoke is called g. */
public interface wk0 extends Function1<Object, Object> {
    Object g(Object p1);

    @Override
    default Object invoke(Object p1) {
        return g(p1);
    }
}
