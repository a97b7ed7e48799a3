package unnamed;

/**
 * Implementers must supply bind; onReset does nothing unless overridden.
 */
public interface BindableTarget extends u60 {
    void bind(Binder binder);

    default void onReset() {
    }
}
