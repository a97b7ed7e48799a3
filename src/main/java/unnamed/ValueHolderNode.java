package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusEventModifierNode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ValueHolderNode extends Modifier.Node implements FocusEventModifierNode {
    public Function1 callback;
    public androidx.compose.ui.focus.FocusState value;

    @Override
    public final void onFocusEvent(androidx.compose.ui.focus.FocusState focusState) {
        // The callback fires only when the state is not equal to the last one. The field is
        // updated first, so the callback sees the new value.
        if (!Intrinsics.areEqual(this.value, focusState)) {
            this.value = focusState;
            callback.invoke(focusState);
        }
    }
}
