/*
 * Immutable value tying an hour number to a vertical centre and the OcrLine it came from, with
 * equals, hashCode and toString over all three fields.
 */
package unnamed;

public final class HourMark {
    public final float centerY;
    public final int hour;
    public final OcrLine line;

    public HourMark(int hour, float centerY, OcrLine line) {
        this.hour = hour;
        this.centerY = centerY;
        this.line = line;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HourMark)) {
            return false;
        }
        HourMark hourMark = (HourMark) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        return this.hour == hourMark.hour && Float.compare(this.centerY, hourMark.centerY) == 0 && this.line.equals(hourMark.line);
    }

    public int hashCode() {
        return this.line.hashCode() + HashCodes.combine(this.centerY, Integer.hashCode(this.hour) * 31, 31);
    }

    public String toString() {
        return "HourMark(hour=" + this.hour + ", centerY=" + this.centerY + ", line=" + this.line + ')';
    }
}
