/*
 * Adapts a Compose horizontal alignment to CrossAxisAlignment; equality, hashing and the text form
 * all depend only on the wrapped alignment.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class HorizontalCrossAxisAlignment extends CrossAxisAlignment {
    public final androidx.compose.ui.Alignment.Horizontal horizontal;

    public HorizontalCrossAxisAlignment(androidx.compose.ui.Alignment.Horizontal horizontalAligner) {
        this.horizontal = horizontalAligner;
    }

    @Override // unnamed.CrossAxisAlignment
    public final int align(int size, int placeableSize, androidx.compose.ui.unit.LayoutDirection layoutDirection) {
        // Alignment.Horizontal.align takes the child size first and the available space second,
        // hence the swapped arguments. With centered alignment, size 100 and placeableSize 40 give
        // offset 30.
        return this.horizontal.align(placeableSize, size, layoutDirection);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof HorizontalCrossAxisAlignment) && Intrinsics.areEqual(this.horizontal, ((HorizontalCrossAxisAlignment) other).horizontal);
    }

    public final int hashCode() {
        return this.horizontal.hashCode();
    }

    public final String toString() {
        return "HorizontalCrossAxisAlignment(horizontal=" + this.horizontal + ')';
    }
}
