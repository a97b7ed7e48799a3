package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/** Combines two values by taking the larger result of each measure. */
public final class zl2 implements xp2 {
    public final xp2 a;
    public final xp2 b;

    public zl2(xp2 a, xp2 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final int a(Density dp) {
        // Each measure takes the larger of the two, so 8 and 12 give 12.
        return Math.max(a.a(dp), b.a(dp));
    }

    @Override
    public final int b(Density dp) {
        return Math.max(a.b(dp), b.b(dp));
    }

    @Override
    public final int c(Density dp, LayoutDirection productCount) {
        return Math.max(a.c(dp, productCount), b.c(dp, productCount));
    }

    @Override
    public final int d(Density dp, LayoutDirection productCount) {
        return Math.max(a.d(dp, productCount), b.d(dp, productCount));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof zl2)) {
            return false;
        }
        zl2 union = (zl2) other;
        // Order matters: zl2(a, b) never equals zl2(b, a), even though both measure the same.
        return lu0.s(union.a, a) && lu0.s(union.b, b);
    }

    @Override
    public final int hashCode() {
        int hashCode = a.hashCode();
        // The hash is hash(b) * 31 + hash(a), which matches the order-sensitive equals.
        return b.hashCode() * 31 + hashCode;
    }

    @Override
    public final String toString() {
        return "(" + a + " ∪ " + b + ")";
    }
}
