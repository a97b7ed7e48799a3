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

    public ContentRenderer(Function0 action, ComposableLambda composableLambda, Modifier modifier, Function2 leading, Function2 trailing, Function2 overlay, Shape shape, long j, long j2, long j3, long j4, SurfaceStyle callback, int i, int i2) {
        this.content = action;
        this.settings = composableLambda;
        this.modifier = modifier;
        this.leading = leading;
        this.trailing = trailing;
        this.overlay = overlay;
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
        Function2 leading = this.leading;
        Function2 trailing = this.trailing;
        Function2 overlay = this.overlay;
        ContentLayout.render(this.content, this.settings, this.modifier, leading, trailing, overlay, this.shape, this.firstValue, this.secondValue, this.thirdValue, this.fourthValue, this.callback, composer, changedBits, changedBits2);
        return Unit.INSTANCE;
    }
}
