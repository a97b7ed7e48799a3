/*
 * Empty abstract base that subclasses extend to implement Listener2.
 */
package unnamed;

public abstract class AbstractCallback implements Listener2 {
}
