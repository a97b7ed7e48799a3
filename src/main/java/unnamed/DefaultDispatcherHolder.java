/*
 * Exposes the coroutine library's DefaultScheduler singleton as a static field for Java callers,
 * and reads FlagsHolder in its static initializer.
 */
package unnamed;

/**
 * Holds the shared default dispatcher; the class is never instantiated.
 */
public abstract class DefaultDispatcherHolder {
    public static final kotlinx.coroutines.scheduling.DefaultScheduler DEFAULT = kotlinx.coroutines.scheduling.DefaultScheduler.INSTANCE;

    static {
        // reads FlagsHolder so that it is initialized together with this class
        int flags = FlagsHolder.FLAGS;
    }
}
