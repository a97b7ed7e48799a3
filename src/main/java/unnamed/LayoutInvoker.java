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
 * Holds every argument captured for one ku0.c call, so f can replay that call later with only a
 * composer supplied.
 */
public final class LayoutInvoker implements Function2 {
    public final TextFieldValue $this_WorksWithFunction;
    public final Function1 $factory;
    public final Modifier $layoutPhaseMeasurements;
    public final TextStyle $invalidationLock;
    public final VisualTransformation $layoutIdGenerator;
    public final Function1 $layoutNodeFactory;
    public final MutableInteractionSource $restricted;
    public final Brush $scope;
    public final boolean $showReveal;
    public final int $events;
    public final boolean $includeConstraints;
    public final ImeOptions $frame;
    public final KeyboardActions $listener;
    public final boolean $analytics;
    public final ComposableLambda $target;
    public final int $group;
    public final int $lineNumber;

    public LayoutInvoker(TextFieldValue thisWorksWithFunction, Function1 factory, Modifier layoutPhaseMeasurements, TextStyle invalidationLock, VisualTransformation layoutIdGenerator, Function1 layoutNodeFactory, MutableInteractionSource restricted, Brush scope, boolean showReveal, int events, int includeConstraints, ImeOptions frame, KeyboardActions listener, boolean analytics, ComposableLambda target, int group, int lineNumber) {
        this.$this_WorksWithFunction = thisWorksWithFunction;
        this.$factory = factory;
        this.$layoutPhaseMeasurements = layoutPhaseMeasurements;
        this.$invalidationLock = invalidationLock;
        this.$layoutIdGenerator = layoutIdGenerator;
        this.$layoutNodeFactory = layoutNodeFactory;
        this.$restricted = restricted;
        this.$scope = scope;
        this.$showReveal = showReveal;
        this.$events = events;
        this.$includeConstraints = includeConstraints != 0;
        this.$frame = frame;
        this.$listener = listener;
        this.$analytics = analytics;
        this.$target = target;
        this.$group = group;
        this.$lineNumber = lineNumber;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The lowest bit of $group is always set before updateChangedFlags; $lineNumber goes
        // through it unchanged.
        int group = RecomposeScopeImplKt.updateChangedFlags(this.$group | 1);
        int group2 = RecomposeScopeImplKt.updateChangedFlags(this.$lineNumber);
        TextFieldShims.coreTextField(this.$this_WorksWithFunction, this.$factory, this.$layoutPhaseMeasurements, this.$invalidationLock, this.$layoutIdGenerator, this.$layoutNodeFactory, this.$restricted, this.$scope, this.$showReveal, this.$events, this.$includeConstraints ? 1 : 0, this.$frame, this.$listener, this.$analytics, this.$target, composer, group, group2);
        // Returns Unit.INSTANCE whatever ku0.c does; changedArg is never read.
        return Unit.INSTANCE;
    }
}
