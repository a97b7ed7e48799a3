package unnamed;

public final class ColorGradientContent implements kl0 {
    public final kl0 background;
    public final qy modifier;
    public final kl0 foreground;
    public final long startColor;
    public final long endColor;

    public ColorGradientContent(kl0 function2, qy composableLambda, kl0 function22, long j, long j2) {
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
        a00 composer = (a00) obj;
        int num = ((Number) obj2).intValue();
        if (!composer.S(num & 1, (num & 3) != 2)) {
            composer.V();
        } else {
            ph2 style = pl2.a(CameraUtils.SPRING_SIZE, composer);
            ph2 style2 = pl2.a(CameraUtils.SPRING_OFFSET, composer);
            ms providedValue = yg2.a.a(style);
            long j = this.startColor;
            long j2 = this.endColor;
            CameraUtils.showGradient(providedValue, xf.s(969655473, new GradientBrush(this.background, this.modifier, this.foreground, style2, j, j2), composer), composer, 56);
        }
        return am2.a;
    }
}
