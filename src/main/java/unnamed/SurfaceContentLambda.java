/*
 * Captures every argument of a ContentLayout.render call so Compose can replay the same call.
 * invoke takes the composer, rebuilds the change flags and passes all stored values through
 * unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurfaceContentLambda implements Function2 {
    public final Function0 onClick;
    public final ComposableLambda content;
    public final Modifier modifier;
    public final Function2 primarySlot;
    public final Function2 secondarySlot;
    public final Function2 tertiarySlot;
    public final Shape shape;
    public final long primaryColor;
    public final long secondaryColor;
    public final long tertiaryColor;
    public final long quaternaryColor;
    public final SurfaceStyle style;
    /**
     * Change bits of the original call; invoke sets bit 0 and runs them through updateChangedFlags
     * before reuse.
     */
    public final int changedFlags;
    /**
     * Narrowed to short in the constructor, so only the low 16 bits of the int argument are kept.
     */
    public final short defaultFlags;

    public SurfaceContentLambda(Function0 onClick, ComposableLambda content, Modifier modifier, Function2 primarySlot, Function2 secondarySlot, Function2 tertiarySlot, Shape shape, long primaryColor, long secondaryColor, long tertiaryColor, long quaternaryColor, SurfaceStyle style, int changedFlags, int defaultFlags) {
        this.onClick = onClick;
        this.content = content;
        this.modifier = modifier;
        this.primarySlot = primarySlot;
        this.secondarySlot = secondarySlot;
        this.tertiarySlot = tertiarySlot;
        this.shape = shape;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.tertiaryColor = tertiaryColor;
        this.quaternaryColor = quaternaryColor;
        this.style = style;
        this.changedFlags = changedFlags;
        this.defaultFlags = (short) defaultFlags;
    }

    @Override // Function2.invoke
    public final Object invoke(Object obj, Object obj2) {
        // The second argument's value is ignored; it is only cast, so a non-Integer throws
        // ClassCastException and null throws NullPointerException from getClass.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set before updating, the same bit that the composable bodies in
        // ComposeScreenLambda pass to shouldExecute as the force flag.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ContentLayout.render(this.onClick, this.content, this.modifier, this.primarySlot, this.secondarySlot, this.tertiarySlot, this.shape, this.primaryColor, this.secondaryColor, this.tertiaryColor, this.quaternaryColor, this.style, composer, changed, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
