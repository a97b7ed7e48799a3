package unnamed;

public final class LayerNode extends ModifierNode {
    public ObserverHolder observerHolder;

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onAttach() {
        if (observerHolder != null) {
            // Every attach drops and redoes the registration; while observerHolder is null nothing
            // is registered.
            observerHolder.registry.unregister(this);
        }
        if (observerHolder != null) {
            observerHolder.registry.register(this);
        }
        observerHolder = observerHolder;
    }

    @Override
    public final void onDetach() {
        if (observerHolder != null) {
            observerHolder.registry.unregister(this);
        }
    }
}
