/*
 * Holds a scale of eight corner shapes, all taken from ShapeTokens at construction, with value
 * equality over every field.
 */
package unnamed;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.internal.Intrinsics;

public final class Shapes {
    public final CornerBasedShape extraExtraLarge;
    public final CornerBasedShape extraLarge;
    public final CornerBasedShape extraSmall;
    public final CornerBasedShape extralargeIncreased;
    public final CornerBasedShape large;
    public final CornerBasedShape largeIncreased;
    public final CornerBasedShape medium;
    public final CornerBasedShape small;

    /**
     * The only constructor takes no arguments, so any two instances built while ShapeTokens holds
     * the same objects share their references and compare equal.
     */
    public Shapes() {
        CornerBasedShape extraSmallToken = ShapeTokens.extraSmall;
        CornerBasedShape smallToken = ShapeTokens.small;
        CornerBasedShape mediumToken = ShapeTokens.medium;
        CornerBasedShape largeToken = ShapeTokens.large;
        CornerBasedShape extraLargeToken = ShapeTokens.extraLarge;
        CornerBasedShape largeIncreasedToken = ShapeTokens.largeIncreased;
        CornerBasedShape extraLargeIncreasedToken = ShapeTokens.extraLargeIncreased;
        CornerBasedShape extraExtraLargeToken = ShapeTokens.extraExtraLarge;
        this.extraSmall = extraSmallToken;
        this.small = smallToken;
        this.medium = mediumToken;
        this.large = largeToken;
        this.extraLarge = extraLargeToken;
        this.largeIncreased = largeIncreasedToken;
        this.extralargeIncreased = extraLargeIncreasedToken;
        this.extraExtraLarge = extraExtraLargeToken;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Shapes)) {
            return false;
        }
        Shapes shapes = (Shapes) obj;
        // Compares all eight fields with null-tolerant areEqual; every field must match.
        return Intrinsics.areEqual(this.extraSmall, shapes.extraSmall) && Intrinsics.areEqual(this.small, shapes.small) && Intrinsics.areEqual(this.medium, shapes.medium) && Intrinsics.areEqual(this.large, shapes.large) && Intrinsics.areEqual(this.extraLarge, shapes.extraLarge) && Intrinsics.areEqual(this.largeIncreased, shapes.largeIncreased) && Intrinsics.areEqual(this.extralargeIncreased, shapes.extralargeIncreased) && Intrinsics.areEqual(this.extraExtraLarge, shapes.extraExtraLarge);
    }

    public final int hashCode() {
        // Standard 31-multiplier chain in the order extraSmall, small, medium, large, extraLarge,
        // largeIncreased, extralargeIncreased, extraExtraLarge. With hashes a and b for the first
        // two fields and 0 for the rest, the result is (a*31+b)*31^6, wrapping on int overflow.
        return this.extraExtraLarge.hashCode() + ((this.extralargeIncreased.hashCode() + ((this.largeIncreased.hashCode() + ((this.extraLarge.hashCode() + ((this.large.hashCode() + ((this.medium.hashCode() + ((this.small.hashCode() + (this.extraSmall.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        // Lists largeIncreased before extraLarge, unlike the order used by equals and hashCode.
        return "Shapes(extraSmall=" + this.extraSmall + ", small=" + this.small + ", medium=" + this.medium + ", large=" + this.large + ", largeIncreased=" + this.largeIncreased + ", extraLarge=" + this.extraLarge + ", extralargeIncreased=" + this.extralargeIncreased + ", extraExtraLarge=" + this.extraExtraLarge + ')';
    }

    /** Rounded corners of the given radius in dp. */
    public static Shape rounded(float radius) {
        return ComposeNames.roundedShape(radius);
    }
}
