/*
 * Holds a zero flag constant and the nanoTime reading taken at class initialization.
 */
package unnamed;

public abstract class Timing {
    public static final int DEFAULT_FLAGS = 0;
    public static final long START_NANOS = System.nanoTime();
}
