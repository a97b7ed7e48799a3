/*
 * The body of a composable lambda, invoked by Compose with the composer and the changed bit mask.
 * It reads two styles from SnackbarTextStyles and provides the supporting one as LocalTextStyle. A
 * composableLambda wrapping OneRowSnackbarContent is passed as the provider's content, so the row
 * is composed inside that style.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;

/** material3's Snackbar content: the supporting text style for the text, then its one-row layout. */
public final class SnackbarContent implements Function2 {
    public final Function2 action;
    public final ComposableLambda content;
    public final Function2 dismissAction;
    public final long actionContentColor;
    public final long dismissActionContentColor;

    public SnackbarContent(Function2 action, ComposableLambda content, Function2 dismissAction, long actionColor, long dismissActionColor) {
        this.action = action;
        this.content = content;
        this.dismissAction = dismissAction;
        this.actionContentColor = actionColor;
        this.dismissActionContentColor = dismissActionColor;
    }

    /**
     * Skips when shouldExecute returns false. The supporting text style is provided to the content. The
     * action label style goes only to OneRowSnackbarContent, together with both colors.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // (changed & 3) != 2 is false only when the low two bits are exactly 2. So a changed value
        // of 2 lets the composer skip, while 0, 1 or 3 ask it to run.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            TextStyle textStyle = SnackbarTextStyles.value(SnackbarTextStyles.SUPPORTING_TEXT, composer);
            TextStyle actionTextStyle = SnackbarTextStyles.value(SnackbarTextStyles.ACTION_LABEL, composer);
            ProvidedValue providedValue = TextKt.getLocalTextStyle().provides(textStyle);
            // The colors are copied to locals and go unchanged into the row content, together with
            // action, content, dismissAction and the action style.
            long actionColor = this.actionContentColor;
            long dismissActionColor = this.dismissActionContentColor;
            CompositionLocalKt.CompositionLocalProvider(providedValue, (Function2) Lambdas.composableLambda(969655473, new OneRowSnackbarContent(this.action, this.content, this.dismissAction, actionTextStyle, actionColor, dismissActionColor), composer), composer, 56);
        }
        // Unit is returned whether the body ran or skipped.
        return Unit.INSTANCE;
    }
}
