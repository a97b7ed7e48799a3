/*
 * Combines two WindowInsets into one. Each side asks both insets with the same density, and with
 * the same layout direction for left and right. Nothing is cached, so each call reflects the two
 * insets as they stand at that moment. Swapping the operands leaves every side unchanged but gives
 * a different equals, hashCode and toString.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.internal.Intrinsics;

/** The union of two window insets: each side takes the larger of the two. */
public final class UnionInsets implements WindowInsets {
    public final WindowInsets first;
    public final WindowInsets second;

    public UnionInsets(WindowInsets first, WindowInsets second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int getTop(Density density) {
        // Each side takes the larger of the two, so 8 and 12 give 12.
        return Math.max(first.getTop(density), second.getTop(density));
    }

    @Override
    public final int getBottom(Density density) {
        return Math.max(first.getBottom(density), second.getBottom(density));
    }

    @Override
    public final int getLeft(Density density, LayoutDirection layoutDirection) {
        // Both insets get the same direction, so each resolves its own left side for it before the
        // maximum is taken.
        return Math.max(first.getLeft(density, layoutDirection), second.getLeft(density, layoutDirection));
    }

    @Override
    public final int getRight(Density density, LayoutDirection layoutDirection) {
        return Math.max(first.getRight(density, layoutDirection), second.getRight(density, layoutDirection));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so this test accepts exactly UnionInsets instances, and null fails
        // it.
        if (!(other instanceof UnionInsets)) {
            return false;
        }
        UnionInsets union = (UnionInsets) other;
        // Order matters: UnionInsets(first, second) never equals UnionInsets(second, first), even
        // though both measure the same.
        return Intrinsics.areEqual(union.first, first) && Intrinsics.areEqual(union.second, second);
    }

    @Override
    public final int hashCode() {
        int hashCode = first.hashCode();
        // The hash is hash(second) * 31 + hash(first), which matches the order-sensitive equals.
        return second.hashCode() * 31 + hashCode;
    }

    @Override
    public final String toString() {
        // Two insets A and B print as "(A ∪ B)".
        return "(" + first + " ∪ " + second + ")";
    }
}
