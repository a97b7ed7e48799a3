/*
 * Modifier node that keeps itself in the holder's registry while attached. Attach unregisters and
 * then registers, detach unregisters, and a null observerHolder makes both do nothing.
 */
package unnamed;

public final class LayerNode extends androidx.compose.ui.Modifier.Node {
    public ObserverHolder observerHolder;

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onAttach() {
        if (observerHolder != null) {
            observerHolder.registry.unregister(this);
        }
        if (observerHolder != null) {
            observerHolder.registry.register(this);
        }
    }

    @Override
    public final void onDetach() {
        if (observerHolder != null) {
            observerHolder.registry.unregister(this);
        }
    }
}
