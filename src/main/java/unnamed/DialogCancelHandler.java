/*
 * A single-kind click action over a Boolean MutableState. Kind 4 writes false to close its dialog,
 * and any other kind throws IllegalStateException naming the kind. The instance is invoked as a
 * no-argument callback that returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click actions on a Boolean state (the kind picks the action): kind 4 is the Cancel of the "Clear
 * scan history?" dialog.
 */
public final class DialogCancelHandler implements Function0 {
    public final MutableState state;
    public final byte kind;

    public DialogCancelHandler(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 4: // Cancel: a dialog's dismiss button closes the dialog
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("DialogCancelHandler kind " + this.kind);
        }
    }
}
