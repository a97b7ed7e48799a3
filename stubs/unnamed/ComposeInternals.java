package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** Bridge: library functions whose Kotlin names are hidden from Kotlin callers. */
public final class ComposeInternals {
    private ComposeInternals() {}

    /** The modifier materialization that Layout does for a node it emits. */
    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
