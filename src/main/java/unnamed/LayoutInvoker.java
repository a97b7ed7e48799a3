/*
 * Implements Function2 so a captured coreTextField call can be run again as a lambda taking a
 * composer and a second argument. The constructor copies each argument into a final field. invoke
 * reads them back in the same order and adds the composer it was given and the recomputed change
 * flags.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Holds every argument captured for one TextFieldShims.coreTextField call, so invoke can replay that
 * call later with only a composer supplied.
 */
public final class LayoutInvoker implements Function2 {
    public final TextFieldValue $value;
    public final Function1 $onValueChange;
    public final Modifier $modifier;
    public final TextStyle $textStyle;
    public final VisualTransformation $visualTransformation;
    public final Function1 $onTextLayout;
    public final MutableInteractionSource $interactionSource;
    public final Brush $cursorBrush;
    public final boolean $softWrap;
    public final int $maxLines;
    /**
     * True when the constructor's minLines was nonzero. Only that yes-or-no survives, not the
     * count.
     */
    public final boolean $minLinesIsOne;
    public final ImeOptions $imeOptions;
    public final KeyboardActions $keyboardActions;
    public final boolean $enabled;
    public final ComposableLambda $decorationBox;
    /**
     * Change-flag words from the original call. invoke passes them to updateChangedFlags before
     * handing them on.
     */
    public final int $changed;
    public final int $changed1;

    public LayoutInvoker(TextFieldValue value, Function1 onValueChange, Modifier modifier, TextStyle textStyle, VisualTransformation visualTransformation, Function1 onTextLayout, MutableInteractionSource interactionSource, Brush cursorBrush, boolean softWrap, int maxLines, int minLines, ImeOptions imeOptions, KeyboardActions keyboardActions, boolean enabled, ComposableLambda decorationBox, int changed, int changed1) {
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$textStyle = textStyle;
        this.$visualTransformation = visualTransformation;
        this.$onTextLayout = onTextLayout;
        this.$interactionSource = interactionSource;
        this.$cursorBrush = cursorBrush;
        this.$softWrap = softWrap;
        this.$maxLines = maxLines;
        // Any nonzero minLines becomes true. Because invoke passes 1 or 0, a minLines of 3 is
        // replayed as 1.
        this.$minLinesIsOne = minLines != 0;
        this.$imeOptions = imeOptions;
        this.$keyboardActions = keyboardActions;
        this.$enabled = enabled;
        this.$decorationBox = decorationBox;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A first argument that is not a Composer throws ClassCastException here.
        Composer composer = (Composer) composerArg;
        // The lowest bit of $changed is always set before updateChangedFlags; $changed1 goes
        // through it unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        // Argument order must match coreTextField's parameter list exactly. Swapping fields of the
        // same type, such as the two Function1 callbacks or the booleans, would still compile but
        // pass values to the wrong parameters.
        TextFieldShims.coreTextField(this.$value, this.$onValueChange, this.$modifier, this.$textStyle, this.$visualTransformation, this.$onTextLayout, this.$interactionSource, this.$cursorBrush, this.$softWrap, this.$maxLines, this.$minLinesIsOne ? 1 : 0, this.$imeOptions, this.$keyboardActions, this.$enabled, this.$decorationBox, composer, changed, changed1);
        // Returns Unit.INSTANCE whatever coreTextField does; changedArg is never read.
        return Unit.INSTANCE;
    }
}
