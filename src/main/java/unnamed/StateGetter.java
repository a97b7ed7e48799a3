package unnamed;

import kotlin.jvm.functions.Function0;

public final class StateGetter implements Function0 {
    public final byte kind;
    public final StateOwner state;

    public StateGetter(StateOwner stateOwner, byte b) {
        this.kind = b;
        this.state = stateOwner;
    }

    @Override // kotlin.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.state.flow.getValue();
            default:
                return this.state.snapshot();
        }
    }
}
