package unnamed;

public final class HorizontalCrossAxisAlignment extends CrossAxisAlignment {
    public final androidx.compose.ui.Alignment.Horizontal horizontal;

    public HorizontalCrossAxisAlignment(androidx.compose.ui.Alignment.Horizontal horizontalAligner) {
        this.horizontal = horizontalAligner;
    }

    @Override // unnamed.CrossAxisAlignment
    public final int align(int i, int i2, androidx.compose.ui.unit.LayoutDirection extra) {
        return this.horizontal.align(i2, i, extra);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof HorizontalCrossAxisAlignment) && UiUtils.nullSafeEquals(this.horizontal, ((HorizontalCrossAxisAlignment) obj).horizontal);
    }

    public final int hashCode() {
        return this.horizontal.hashCode();
    }

    public final String toString() {
        return "HorizontalCrossAxisAlignment(horizontal=" + this.horizontal + ')';
    }
}
