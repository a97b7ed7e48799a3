/*
 * Contract for a target that a Binder binds, with optional reset hook.
 */
package unnamed;

public interface BindableTarget extends BindableBase {
    void bind(Binder binder);

    default void onReset() {
    }
}
