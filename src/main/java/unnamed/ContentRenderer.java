/*
 * Captures every argument of one ContentLayout.render call so that call can be replayed later as a
 * Function2 taking a composer. invoke rebuilds the two stored bitmasks through updateChangedFlags,
 * setting the low bit on the first one. It then forwards every stored field to render in order and
 * returns Unit.
 */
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
    public final Function0 onClick;
    public final ComposableLambda content;
    public final Modifier modifier;
    public final Function2 leading;
    public final Function2 trailing;
    public final Function2 overlay;
    public final Shape shape;
    /**
     * Four color values stored as longs and passed to render in the same order they were received.
     */
    public final long color1;
    public final long color2;
    public final long color3;
    public final long color4;
    public final SurfaceStyle style;
    /**
     * Changed-flags mask recorded at construction; each invoke derives a fresh value from it and
     * leaves the field itself unchanged.
     */
    public final int changed;
    public final int changedDefaults;

    public ContentRenderer(Function0 onClick, ComposableLambda content, Modifier modifier, Function2 leading, Function2 trailing, Function2 overlay, Shape shape, long color1, long color2, long color3, long color4, SurfaceStyle style, int changed, int changedDefaults) {
        this.onClick = onClick;
        this.content = content;
        this.modifier = modifier;
        this.leading = leading;
        this.trailing = trailing;
        this.overlay = overlay;
        this.shape = shape;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.style = style;
        this.changed = changed;
        this.changedDefaults = changedDefaults;
    }

    @Override // Function2.invoke
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is ignored, because both masks come from the stored fields.
        Composer composer = (Composer) obj;
        // OR-ing in 1 sets the low bit of the changed mask before it is normalised; the defaults
        // mask is normalised without that bit.
        int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedBits2 = RecomposeScopeImplKt.updateChangedFlags(this.changedDefaults);
        Function2 leading = this.leading;
        Function2 trailing = this.trailing;
        Function2 overlay = this.overlay;
        ContentLayout.render(this.onClick, this.content, this.modifier, leading, trailing, overlay, this.shape, this.color1, this.color2, this.color3, this.color4, this.style, composer, changedBits, changedBits2);
        return Unit.INSTANCE;
    }
}
