package unnamed;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.text.TextStyle;

public final class ColorGradientContent implements kl0 {
    public final kl0 background;
    public final ComposableLambda modifier;
    public final kl0 foreground;
    public final long startColor;
    public final long endColor;

    public ColorGradientContent(kl0 function2, ComposableLambda composableLambda, kl0 function22, long j, long j2) {
        this.background = function2;
        this.modifier = composableLambda;
        this.foreground = function22;
        this.startColor = j;
        this.endColor = j2;
    }

    /**
     * Skips when S returns false. The size spring style is provided to the content. The offset
     * style goes only to GradientBrush, together with both colors.
     */
    @Override
    public final Object f(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int num = ((Number) obj2).intValue();
        if (!composer.shouldExecute((num & 3) != 2, num & 1)) {
            composer.skipToGroupEnd();
        } else {
            TextStyle style = pl2.a(pl2.SPRING_SIZE, composer);
            TextStyle style2 = pl2.a(pl2.SPRING_OFFSET, composer);
            ProvidedValue providedValue = TextKt.getLocalTextStyle().provides(style);
            long j = this.startColor;
            long j2 = this.endColor;
            CompositionLocalKt.CompositionLocalProvider(providedValue, (Function2) Lambdas.composableLambda(969655473, new GradientBrush(this.background, this.modifier, this.foreground, style2, j, j2), composer), composer, 56);
        }
        return am2.a;
    }
}
