/*
 * Immutable pair of packed TextUnit longs for the first-line and following-line indents, with ZERO
 * setting both to 0 sp. equals and toString hand each long to PackedTextUnits, while hashCode
 * combines the raw long hashes.
 */
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Pair of indents held as packed long values. Equality and the text form go through TextUnit's
 * (PackedTextUnits) instead of comparing raw numbers.
 */
public final class TextIndent {
    public static final TextIndent ZERO = new TextIndent(TextUnitKt.getSp(0), TextUnitKt.getSp(0));
    public final long firstLine;

    public final long restLine;

    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextIndent)) {
            return false;
        }
        TextIndent textIndent = (TextIndent) other;
        return PackedTextUnits.equal(this.firstLine, textIndent.firstLine) && PackedTextUnits.equal(this.restLine, textIndent.restLine);
    }

    public final int hashCode() {
        androidx.compose.ui.unit.TextUnitType[] types = PackedTextUnits.TYPES;
        // Computes 31 * hash(firstLine) + hash(restLine); e.g. long hashes 2 and 5 give 67, and
        // the same values swapped give 157.
        return Long.hashCode(this.restLine) + (Long.hashCode(this.firstLine) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TextIndent(firstLine=");
        sb.append(PackedTextUnits.toString(this.firstLine));
        sb.append(", restLine=");
        sb.append(PackedTextUnits.toString(this.restLine));
        sb.append(')');
        return sb.toString();
    }
}
