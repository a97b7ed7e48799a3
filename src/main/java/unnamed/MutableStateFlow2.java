package unnamed;

/**
 * A shared flow that also exposes its current value for direct reading.
 */
public interface MutableStateFlow2 extends kotlinx.coroutines.flow.SharedFlow {
    Object getValue();
}
