/*
 * Maps a kind byte to a click action on a Boolean MutableState. Every handled kind closes its
 * screen or dialog by writing false, and any other kind throws. Each instance is built with its
 * state and kind, then invoked as a no-argument callback that returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click actions on a Boolean state (the kind picks the action). Each one closes what
 * the state shows by setting it false: the back button of a screen's top bar, or the Cancel
 * button of a dialog.
 */
public final class ClickHandler implements Function0 {
    public final MutableState state;
    public final byte kind;

    public ClickHandler(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 10: // back: the "Confirm" screen's top bar
            case 11: // back: the "Capture" screen's top bar
            case 12: // back: the "My scans" screen's top bar
            case 15: // back: a top bar's back button
            case 16: // back: the "Settings" screen's top bar
            case 27: // Cancel: a dialog's dismiss button
            case 29: // Cancel: a dialog's dismiss button
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // An unlisted kind fails on its first click with the kind in the message, instead
                // of doing nothing.
                throw new IllegalStateException("ClickHandler kind " + this.kind);
        }
    }
}
