package unnamed;

public final class StateGetter implements Action {
    public final byte kind;
    public final StateOwner state;

    public StateGetter(StateOwner stateOwner, byte b) {
        this.kind = b;
        this.state = stateOwner;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.state.flow.getValue();
            default:
                return this.state.snapshot();
        }
    }
}
