/*
 * Java bridge that reaches materializeModifier and calls composable lambdas as Function3 without
 * Kotlin's arity check.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

/** Bridge: library functions whose Kotlin names are hidden from Kotlin callers. */
public final class ComposeInternals {
    private ComposeInternals() {}

    /** The modifier materialization that Layout does for a node it emits. */
    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /**
     * Invokes a three-argument composable content lambda. (A Kotlin cast would check the arity of
     * a ComposableLambda, which implements Function2 before Function3, and fail.)
     */
    @SuppressWarnings("unchecked")
    public static Object invoke3(Object content, Object scope, Composer composer, int changed) {
        return ((Function3<Object, Composer, Integer, Object>) content).invoke(scope, composer, changed);
    }
}
