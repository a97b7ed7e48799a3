/*
 * Interface with a single accessor that returns a Policy.
 */
package unnamed;

public interface Provider {

    Policy getPolicy();
}
