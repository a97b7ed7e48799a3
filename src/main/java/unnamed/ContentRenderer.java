package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
    public final Function0 content;
    public final ComposableLambda settings;
    public final Modifier modifier;
    public final Function2 leading;
    public final Function2 trailing;
    public final Function2 overlay;
    public final Shape shape;
    public final long firstValue;
    public final long secondValue;
    public final long thirdValue;
    public final long fourthValue;
    public final SurfaceStyle callback;
    public final int changed;
    public final int changedDefaults;

    public ContentRenderer(Function0 action, ComposableLambda composableLambda, Modifier modifier, Function2 suspendFunction, Function2 suspendFunction2, Function2 suspendFunction22, Shape shape, long j, long j2, long j3, long j4, SurfaceStyle callback, int i, int i2) {
        this.content = action;
        this.settings = composableLambda;
        this.modifier = modifier;
        this.leading = suspendFunction;
        this.trailing = suspendFunction2;
        this.overlay = suspendFunction22;
        this.shape = shape;
        this.firstValue = j;
        this.secondValue = j2;
        this.thirdValue = j3;
        this.fourthValue = j4;
        this.callback = callback;
        this.changed = i;
        this.changedDefaults = i2;
    }

    @Override // Function2.invoke
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedBits2 = RecomposeScopeImplKt.updateChangedFlags(this.changedDefaults);
        Function2 suspendFunction2 = this.leading;
        Function2 suspendFunction22 = this.trailing;
        Function2 suspendFunction23 = this.overlay;
        ContentLayout.render(this.content, this.settings, this.modifier, suspendFunction2, suspendFunction22, suspendFunction23, this.shape, this.firstValue, this.secondValue, this.thirdValue, this.fourthValue, this.callback, composer, changedBits, changedBits2);
        return Unit.INSTANCE;
    }
}
