package unnamed;

/**
 * A shared flow that also exposes its current value for direct reading.
 */
public interface MutableStateFlow2 extends SharedFlow {
    Object getValue();
}
