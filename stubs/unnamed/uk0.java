package unnamed;

import kotlin.jvm.functions.Function0;

/** Bridge: kotlin.jvm.functions.Function0 under its shrunk name, whose invoke is called a. */
public interface uk0 extends Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
