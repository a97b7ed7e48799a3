package unnamed;

public final class Shapes {
    public final ShapeValue extraExtraLarge;
    public final ShapeValue extraLarge;
    public final ShapeValue extraSmall;
    public final ShapeValue extralargeIncreased;
    public final ShapeValue large;
    public final ShapeValue largeIncreased;
    public final ShapeValue medium;
    public final ShapeValue small;

    public Shapes() {
        ShapeValue extraSmallToken = ShapeTokens.extraSmall;
        ShapeValue smallToken = ShapeTokens.small;
        ShapeValue mediumToken = ShapeTokens.medium;
        ShapeValue largeToken = ShapeTokens.large;
        ShapeValue extraLargeToken = ShapeTokens.extraLarge;
        ShapeValue largeIncreasedToken = ShapeTokens.largeIncreased;
        ShapeValue extraLargeIncreasedToken = ShapeTokens.extraLargeIncreased;
        ShapeValue extraExtraLargeToken = ShapeTokens.extraExtraLarge;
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
        return UiUtils.nullSafeEquals(this.extraSmall, shapes.extraSmall) && UiUtils.nullSafeEquals(this.small, shapes.small) && UiUtils.nullSafeEquals(this.medium, shapes.medium) && UiUtils.nullSafeEquals(this.large, shapes.large) && UiUtils.nullSafeEquals(this.extraLarge, shapes.extraLarge) && UiUtils.nullSafeEquals(this.largeIncreased, shapes.largeIncreased) && UiUtils.nullSafeEquals(this.extralargeIncreased, shapes.extralargeIncreased) && UiUtils.nullSafeEquals(this.extraExtraLarge, shapes.extraExtraLarge);
    }

    public final int hashCode() {
        return this.extraExtraLarge.hashCode() + ((this.extralargeIncreased.hashCode() + ((this.largeIncreased.hashCode() + ((this.extraLarge.hashCode() + ((this.large.hashCode() + ((this.medium.hashCode() + ((this.small.hashCode() + (this.extraSmall.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "Shapes(extraSmall=" + this.extraSmall + ", small=" + this.small + ", medium=" + this.medium + ", large=" + this.large + ", largeIncreased=" + this.largeIncreased + ", extraLarge=" + this.extraLarge + ", extralargeIncreased=" + this.extralargeIncreased + ", extraExtraLarge=" + this.extraExtraLarge + ')';
    }
}
