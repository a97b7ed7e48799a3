/*
 * Converts between dp and sp with one constant factor: sp to dp multiplies by fontScale, and dp to
 * sp divides by it.
 */
package unnamed;

import androidx.compose.ui.unit.fontscaling.FontScaleConverter;

public final class LinearFontScaleConverter implements FontScaleConverter {
    public final float fontScale;

    public LinearFontScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    /**
     * convertDpToSp and convertSpToDp are inverses whenever fontScale is nonzero: with fontScale 2,
     * convertDpToSp(10) is 5 and convertSpToDp(5) is 10.
     */
    @Override
    public final float convertDpToSp(float dp) {
        // Float division: with fontScale 0, a nonzero dp gives infinity and a zero dp gives NaN.
        return dp / this.fontScale;
    }

    @Override
    public final float convertSpToDp(float sp) {
        return this.fontScale * sp;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinearFontScaleConverter)) {
            return false;
        }
        LinearFontScaleConverter that = (LinearFontScaleConverter) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // Float.hashCode in hashCode.
        if (Float.compare(this.fontScale, that.fontScale) != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Float.hashCode(this.fontScale);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LinearFontScaleConverter(fontScale=");
        sb.append(this.fontScale);
        sb.append(')');
        return sb.toString();
    }
}
