package unnamed;

/**
 * Holds the shared default dispatcher; the class is never instantiated.
 */
public abstract class AppConstants {
    public static final DefaultDispatcher DEFAULT = DefaultDispatcher.INSTANCE;

    static {
        // reads FlagsHolder so that it is initialized together with this class
        int flags = FlagsHolder.FLAGS;
    }
}
