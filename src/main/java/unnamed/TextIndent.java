package unnamed;

/**
 * Pair of indents held as packed long values. Equality and the text form go through sh2 instead of
 * comparing raw numbers.
 */
public final class TextIndent {
    /**
     * Both indents are zero.
     */
    public static final TextIndent ZERO = new TextIndent(wo1.o(0), wo1.o(0));
    public final long firstLine;

    public final long restLine;

    public TextIndent(long j, long j2) {
        this.firstLine = j;
        this.restLine = j2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextIndent)) {
            return false;
        }
        TextIndent textIndent = (TextIndent) obj;
        return sh2.a(this.firstLine, textIndent.firstLine) && sh2.a(this.restLine, textIndent.restLine);
    }

    public final int hashCode() {
        androidx.compose.ui.unit.TextUnitType[] types = sh2.b;
        // The hash is 31 times firstLine's hash plus restLine's hash, so swapping the two values
        // changes it.
        return Long.hashCode(this.restLine) + (Long.hashCode(this.firstLine) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TextIndent(firstLine=");
        sb.append(sh2.d(this.firstLine));
        sb.append(", restLine=");
        sb.append(sh2.d(this.restLine));
        sb.append(')');
        return sb.toString();
    }
}
