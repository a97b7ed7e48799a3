/*
 * Reads a StateOwner on demand: kind 0 returns the current value of its flow, and every other kind
 * returns snapshot().
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class StateGetter implements Function0 {
    public final byte kind;
    public final StateOwner state;

    public StateGetter(StateOwner state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The value is read each time invoke runs, not captured at construction.
                return this.state.flow.getValue();
            default:
                return this.state.snapshot();
        }
    }
}
