package unnamed;

import java.io.Closeable;
import kotlin.io.CloseableKt;

/** Bridge: kotlin.io's closeFinally (used by `use`) under the names the code calls. */
public final class CloseUtils {
    private CloseUtils() {}

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
