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
    public final Function0 callback;
    public final ComposableLambda content;
    public final Modifier modifier;
    public final Function2 primarySlot;
    public final Function2 secondarySlot;
    public final Function2 tertiarySlot;
    public final Shape options;
    public final long primaryColor;
    public final long secondaryColor;
    public final long tertiaryColor;
    public final long quaternaryColor;
    public final SurfaceStyle style;
    public final int changedFlags;
    public final short defaultFlags;

    public SurfaceContentLambda(Function0 function0, ComposableLambda composableLambda, Modifier modifier, Function2 primarySlot, Function2 secondarySlot, Function2 tertiarySlot, Shape displayOptions, long j, long j2, long j3, long j4, SurfaceStyle surfaceStyle, int i, int i2) {
        this.callback = function0;
        this.content = composableLambda;
        this.modifier = modifier;
        this.primarySlot = primarySlot;
        this.secondarySlot = secondarySlot;
        this.tertiarySlot = tertiarySlot;
        this.options = displayOptions;
        this.primaryColor = j;
        this.secondaryColor = j2;
        this.tertiaryColor = j3;
        this.quaternaryColor = j4;
        this.style = surfaceStyle;
        this.changedFlags = i;
        this.defaultFlags = (short) i2;
    }

    @Override // Function2.invoke
    public final Object invoke(Object obj, Object obj2) {
        Composer composerImpl = (Composer) obj;
        ((Integer) obj2).getClass();
        int iU = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        long j = this.primaryColor;
        long j2 = this.secondaryColor;
        long j3 = this.tertiaryColor;
        long j4 = this.quaternaryColor;
        ContentLayout.render(this.callback, this.content, this.modifier, this.primarySlot, this.secondarySlot, this.tertiarySlot, this.options, j, j2, j3, j4, this.style, composerImpl, iU, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
