package unnamed;

public final class ValueHolderNode extends fa1 implements sh0 {
    public wk0 callback;
    public androidx.compose.ui.focus.FocusState value;

    @Override
    public final void X(androidx.compose.ui.focus.FocusState pi0Var) {
        // The callback fires only when lu0.s reports a change. The field is updated first, so the
        // callback sees the new value.
        if (!lu0.s(this.value, pi0Var)) {
            this.value = pi0Var;
            callback.g(pi0Var);
        }
    }
}
