/*
 * Emits one piece of top-bar or dialog content, chosen by the variant byte. Compose calls it as a
 * two-argument lambda with the composer and the changed flags. Every variant first checks whether
 * it may skip, then emits a Material3 button, app bar or text. The shared state goes into a
 * remembered click handler or is read directly, and the context is used only to localize labels.
 * Variants 1 to 4 build a nested instance with the same state and context, so the bar and its
 * action button read and change one state object.
 */
package unnamed;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Top-bar and dialog content whose branch is chosen by variant. The value type held in state
 * depends on the branch: variant 6 reads a Boolean and variant 12 reads a String, so a state
 * holding another type fails there with ClassCastException.
 */
public final class BarAndDialogContent implements Function2 {
    /**
     * Used only for choosing label language: it is passed to the label lambdas and to
     * CameraUtils.localized, which reads the stored app language on each call.
     */
    public final Context context;
    /**
     * One state object serves the whole instance. It is handed to every handler created here and
     * to every nested instance, so they all see the same value.
     */
    public final MutableState state;
    // Selects which composable content this lambda renders.
    public final byte variant;

    /**
     * Assignment order is irrelevant because all three fields are final and set exactly once in
     * either constructor.
     */
    public BarAndDialogContent(MutableState state, Context context, byte variant) {
        this.variant = variant;
        this.state = state;
        this.context = context;
    }

    /**
     * Same as the other constructor with the first two arguments swapped. Both set identical
     * fields.
     */
    public BarAndDialogContent(Context context, MutableState state, byte variant) {
        this.variant = variant;
        this.context = context;
        this.state = state;
    }

    /**
     * obj is the composer and obj2 the flags, boxed as an Integer. Every branch returns the unit
     * value Unit.INSTANCE, including when it skips.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kept in a local so that each branch, skipping or not, returns the same unit value.
        Unit unit = Unit.INSTANCE;
        // Local copies of the fields are captured by the handlers and nested lambdas built below.
        // They are the same objects as the fields.
        MutableState state = this.state;
        Context context = this.context;
        // Each branch is self-contained: it casts its own arguments, does its own skip check and
        // returns. No branch falls through to the next.
        switch (this.variant) {
            case 0:
                // The casts assume Compose's calling convention. Any other argument types throw
                // ClassCastException before anything is emitted.
                Composer composer = (Composer) obj;
                int flags = ((Integer) obj2).intValue();
                // shouldExecute gets bit 0 of the flags and whether the low two bits differ from 2. When it
                // returns false the branch calls skipToGroupEnd and renders nothing. Every case begins with
                // this check.
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // The handler is rebuilt when changed(state) returns true or nothing is stored
                // yet (rememberedValue returns Composer.Empty). Otherwise the stored handler is reused. Cases 7 to 10
                // follow the same rule.
                boolean changed = composer.changed(state);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    // The handler wraps the same state object that this instance holds. Its kind
                    // byte selects its behaviour inside ClickHandler.
                    rememberedValue = new ClickHandler(state, (byte) 16);
                    // Storing the handler means a later recomposition with an unchanged state
                    // passes the identical instance to iconButton instead of a new one.
                    composer.updateRememberedValue(rememberedValue);
                }
                // The icon comes from ScanScreenLambda kind 22 and receives the context, so its
                // label follows the app language.
                Material3.iconButton((Function0) rememberedValue, null, false, null, null, Lambdas.composableLambda(-1503979509, new ScanScreenLambda(context, (byte) 22), composer), composer, 1572864, 62);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int flags2 = ((Integer) obj2).intValue();
                if (!composer2.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
                    composer2.skipToGroupEnd();
                    return unit;
                }
                // Variants 1 to 4 wrap a label around a nested BarAndDialogContent. The nested variant
                // (8, 9, 10 or 0) picks the inner content, so renumbering variants changes these
                // screens too.
                Material3.topAppBar(Lambdas.composableLambda(351445776, new FormLabels(context, (byte) 0), composer2), null, Lambdas.composableLambda(-326974002, new BarAndDialogContent(state, context, (byte) 8), composer2), null, 0.0f, null, null, composer2, 390, 250);
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                int flags3 = ((Integer) obj2).intValue();
                if (!composer3.shouldExecute((flags3 & 3) != 2, flags3 & 1)) {
                    composer3.skipToGroupEnd();
                    return unit;
                }
                // Same layout as variant 1, with FormLabels kind 2 as the title and nested variant
                // 9 as the action.
                Material3.topAppBar(Lambdas.composableLambda(1358515534, new FormLabels(context, (byte) 2), composer3), null, Lambdas.composableLambda(680095756, new BarAndDialogContent(state, context, (byte) 9), composer3), null, 0.0f, null, null, composer3, 390, 250);
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                int flags4 = ((Integer) obj2).intValue();
                if (!composer4.shouldExecute((flags4 & 3) != 2, flags4 & 1)) {
                    composer4.skipToGroupEnd();
                    return unit;
                }
                // Same layout again, with FormLabels kind 3 as the title and nested variant 10 as
                // the action.
                Material3.topAppBar(Lambdas.composableLambda(-1929382004, new FormLabels(context, (byte) 3), composer4), null, Lambdas.composableLambda(1687165514, new BarAndDialogContent(state, context, (byte) 10), composer4), null, 0.0f, null, null, composer4, 390, 250);
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                int flags5 = ((Integer) obj2).intValue();
                if (!composer5.shouldExecute((flags5 & 3) != 2, flags5 & 1)) {
                    composer5.skipToGroupEnd();
                    return unit;
                }
                // Unlike variants 1 to 3, the title is ScanScreenLambda kind 14 rather than a
                // FormLabels entry. The action is nested variant 0.
                Material3.topAppBar(Lambdas.composableLambda(721636523, new ScanScreenLambda(context, (byte) 14), composer5), null, Lambdas.composableLambda(43216745, new BarAndDialogContent(state, context, (byte) 0), composer5), null, 0.0f, null, null, composer5, 390, 250);
                return unit;
            case 5:
                Composer composer6 = (Composer) obj;
                int flags6 = ((Integer) obj2).intValue();
                if (!composer6.shouldExecute((flags6 & 3) != 2, flags6 & 1)) {
                    composer6.skipToGroupEnd();
                    return unit;
                }
                // Unlike cases 0 and 7 to 10, the handler here is created only when nothing is
                // stored yet. A later change of the state object does not replace it. Case 11 and
                // the default case behave the same way.
                Object rememberedValue2 = composer6.rememberedValue();
                // Because changed(state) is not consulted, the handler keeps the state object
                // captured on first composition for as long as the slot lives.
                if (rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new ClickHandler(state, (byte) 27);
                    composer6.updateRememberedValue(rememberedValue2);
                }
                // The button label is ActionButtonContent kind 13, built with the context so it
                // follows the app language.
                Material3.textButton((Function0) rememberedValue2, null, false, null, null, null, Lambdas.composableLambda(2010505435, new ActionButtonContent(context, (byte) 13), composer6), composer6, 805306374, 510);
                return unit;
            case 6:
                Composer composer7 = (Composer) obj;
                int flags7 = ((Integer) obj2).intValue();
                if (!composer7.shouldExecute((flags7 & 3) != 2, flags7 & 1)) {
                    composer7.skipToGroupEnd();
                    return unit;
                }
                // Reads the state as a Boolean, and true selects the new-meeting title.
                Material3.text(((Boolean) state.getValue()).booleanValue() ? CameraUtils.localized(context, "Новая встреча", "New meeting") : CameraUtils.localized(context, "Встреча", "Meeting"), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 262142);
                return unit;
            case 7:
                Composer composer8 = (Composer) obj;
                int flags8 = ((Integer) obj2).intValue();
                if (!composer8.shouldExecute((flags8 & 3) != 2, flags8 & 1)) {
                    composer8.skipToGroupEnd();
                    return unit;
                }
                boolean changed2 = composer8.changed(state);
                Object rememberedValue3 = composer8.rememberedValue();
                if (changed2 || rememberedValue3 == Composer.Companion.getEmpty()) {
                    // Same remember pattern as variant 0, but with ClickHandler kind 15 and
                    // ScanScreenLambda kind 21 as the icon.
                    rememberedValue3 = new ClickHandler(state, (byte) 15);
                    composer8.updateRememberedValue(rememberedValue3);
                }
                Material3.iconButton((Function0) rememberedValue3, null, false, null, null, Lambdas.composableLambda(1783918029, new ScanScreenLambda(context, (byte) 21), composer8), composer8, 1572864, 62);
                return unit;
            case 8:
                Composer composer9 = (Composer) obj;
                int flags9 = ((Integer) obj2).intValue();
                if (!composer9.shouldExecute((flags9 & 3) != 2, flags9 & 1)) {
                    composer9.skipToGroupEnd();
                    return unit;
                }
                boolean changed3 = composer9.changed(state);
                Object rememberedValue4 = composer9.rememberedValue();
                if (changed3 || rememberedValue4 == Composer.Companion.getEmpty()) {
                    // Variant 8 is the action of the variant 1 bar. Its handler is ClickHandler
                    // kind 11.
                    rememberedValue4 = new ClickHandler(state, (byte) 11);
                    composer9.updateRememberedValue(rememberedValue4);
                }
                Material3.iconButton((Function0) rememberedValue4, null, false, null, null, Lambdas.composableLambda(-1874170256, new ScanScreenLambda(context, (byte) 17), composer9), composer9, 1572864, 62);
                return unit;
            case 9:
                Composer composer10 = (Composer) obj;
                int flags10 = ((Integer) obj2).intValue();
                if (!composer10.shouldExecute((flags10 & 3) != 2, flags10 & 1)) {
                    composer10.skipToGroupEnd();
                    return unit;
                }
                boolean changed4 = composer10.changed(state);
                Object rememberedValue5 = composer10.rememberedValue();
                if (changed4 || rememberedValue5 == Composer.Companion.getEmpty()) {
                    // Variant 9 is the action of the variant 2 bar. It uses ClickHandler kind 10
                    // and icon kind 15.
                    rememberedValue5 = new ClickHandler(state, (byte) 10);
                    composer10.updateRememberedValue(rememberedValue5);
                }
                Material3.iconButton((Function0) rememberedValue5, null, false, null, null, Lambdas.composableLambda(-867100498, new ScanScreenLambda(context, (byte) 15), composer10), composer10, 1572864, 62);
                return unit;
            case 10:
                Composer composer11 = (Composer) obj;
                int flags11 = ((Integer) obj2).intValue();
                if (!composer11.shouldExecute((flags11 & 3) != 2, flags11 & 1)) {
                    composer11.skipToGroupEnd();
                    return unit;
                }
                boolean changed5 = composer11.changed(state);
                Object rememberedValue6 = composer11.rememberedValue();
                if (changed5 || rememberedValue6 == Composer.Companion.getEmpty()) {
                    // Variant 10 is the action of the variant 3 bar. It uses ClickHandler kind 12
                    // and icon kind 18.
                    rememberedValue6 = new ClickHandler(state, (byte) 12);
                    composer11.updateRememberedValue(rememberedValue6);
                }
                Material3.iconButton((Function0) rememberedValue6, null, false, null, null, Lambdas.composableLambda(139969260, new ScanScreenLambda(context, (byte) 18), composer11), composer11, 1572864, 62);
                return unit;
            case 11:
                Composer composer12 = (Composer) obj;
                int flags12 = ((Integer) obj2).intValue();
                if (!composer12.shouldExecute((flags12 & 3) != 2, flags12 & 1)) {
                    composer12.skipToGroupEnd();
                    return unit;
                }
                Object rememberedValue7 = composer12.rememberedValue();
                if (rememberedValue7 == Composer.Companion.getEmpty()) {
                    // The handler is ClickHandler kind 29, remembered once in the same way as
                    // variant 5.
                    rememberedValue7 = new ClickHandler(state, (byte) 29);
                    composer12.updateRememberedValue(rememberedValue7);
                }
                // The button label is ActionButtonContent kind 16.
                Material3.textButton((Function0) rememberedValue7, null, false, null, null, null, Lambdas.composableLambda(-1582074025, new ActionButtonContent(context, (byte) 16), composer12), composer12, 805306374, 510);
                return unit;
            case 12:
                Composer composer13 = (Composer) obj;
                int flags13 = ((Integer) obj2).intValue();
                if (!composer13.shouldExecute((flags13 & 3) != 2, flags13 & 1)) {
                    composer13.skipToGroupEnd();
                    return unit;
                }
                // The state is read twice, once per language, and both texts are built before
                // localized chooses one. A blank title is shown as "…".
                String value = (String) state.getValue();
                // The template holds one "%s", which is replaced by the title. A title "Standup"
                // yields «Standup» in the Russian text. A title of only spaces counts as blank and
                // yields «…».
                String ruText = StringUtils.replace("«%s» будет удалена из календаря телефона.", "%s", StringsKt.isBlank(value) ? "…" : value);
                String value2 = (String) state.getValue();
                // The English sentence uses the same substitution, so with "Standup" it reads
                // “Standup” will be removed from the phone calendar. Both sentences are built even
                // though only one is shown.
                Material3.text(CameraUtils.localized(context, ruText, StringUtils.replace("“%s” will be removed from the phone calendar.", "%s", !StringsKt.isBlank(value2) ? value2 : "…")), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 262142);
                return unit;
            // Handles variant 13 and every other value not listed above.
            default:
                Composer composer14 = (Composer) obj;
                int flags14 = ((Integer) obj2).intValue();
                if (!composer14.shouldExecute((flags14 & 3) != 2, flags14 & 1)) {
                    composer14.skipToGroupEnd();
                    return unit;
                }
                Object rememberedValue8 = composer14.rememberedValue();
                if (rememberedValue8 == Composer.Companion.getEmpty()) {
                    // This is the only branch that uses DialogCancelHandler instead of
                    // ClickHandler. It is remembered once with kind 4.
                    rememberedValue8 = new DialogCancelHandler(state, (byte) 4);
                    composer14.updateRememberedValue(rememberedValue8);
                }
                // The label is ActionButtonContent kind 27. The same flags are passed as in the
                // other text buttons.
                Material3.textButton((Function0) rememberedValue8, null, false, null, null, null, Lambdas.composableLambda(1211791742, new ActionButtonContent(context, (byte) 27), composer14), composer14, 805306374, 510);
                return unit;
        }
    }
}
