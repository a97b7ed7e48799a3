/*
 * Adds a current value, read without collecting, to the SharedFlow contract.
 */
package unnamed;

/**
 * A shared flow that also exposes its current value for direct reading.
 */
public interface ValueSharedFlow extends kotlinx.coroutines.flow.SharedFlow {
    Object getValue();
}
