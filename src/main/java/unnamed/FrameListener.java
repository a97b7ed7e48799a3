/*
 * Only close must be implemented, since getFlags returns 0 and both callbacks do nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface FrameListener {
    void close();

    default int getFlags() {
        return 0;
    }

    default void onEvent(long eventId, int eventType) {
    }

    default void onResult(Function1 result) {
    }
}
