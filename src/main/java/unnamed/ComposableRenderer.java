/*
 * Supplies three composable slot bodies for a snackbar, chosen by kind: the default snackbar
 * content, the message text, or a dismiss icon button. Each branch reads the Compose changed-flags
 * int and runs its body only when the composer says it must; otherwise it skips to the end of the
 * group.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableRenderer implements Function2 {
    public final byte kind;
    public final SnackbarDataImpl snackbarData;

    /**
     * The single-argument constructor always builds kind 0.
     */
    public ComposableRenderer(SnackbarDataImpl snackbarData) {
        this.kind = (byte) 0;
        this.snackbarData = snackbarData;
    }

    @Override // Function2.invoke
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        SnackbarDataImpl snackbarData = this.snackbarData;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // (intValue & 3) != 2 tells the composer whether inputs may have changed, and the
                // low bit is passed on for its own check; for example, a value of 2 allows
                // skipping.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    SnackbarHostDefaults.content.invoke(snackbarData, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // Only the message text and the composer are supplied; every other text
                    // parameter receives a null or zero value.
                    Material3.text(SnackbarDataAction.message(snackbarData), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                    return unit;
                }
                composer2.skipToGroupEnd();
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // The dismiss callback is remembered and rebuilt only when snackbarData
                    // changes or nothing has been stored yet, so recomposition reuses one
                    // instance.
                    boolean changed = composer3.changed(snackbarData);
                    Object onDismiss = composer3.rememberedValue();
                    if (changed || onDismiss == Composer.Companion.getEmpty()) {
                        // A SnackbarDataAction of kind 2 becomes the icon button's click handler.
                        onDismiss = new SnackbarDataAction(snackbarData, (byte) 2);
                        composer3.updateRememberedValue(onDismiss);
                    }
                    Material3.iconButton((Function0) onDismiss, null, false, null, null, DismissIconContent.INSTANCE, composer3, 1572864, 62);
                    return unit;
                }
                composer3.skipToGroupEnd();
                return unit;
        }
    }

    public ComposableRenderer(SnackbarDataImpl snackbarData, byte kind) {
        this.kind = kind;
        this.snackbarData = snackbarData;
    }
}
