/*
 * A single-method check that returns a boolean for any pair of objects.
 */
package unnamed;

public interface EqualityCheck {
    boolean test(Object first, Object second);
}
