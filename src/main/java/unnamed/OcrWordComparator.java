/*
 * Orders OCR words by the position of their boxes. The kind chosen at construction fixes the
 * ordering that every compare call uses, and both arguments must be OcrWord.
 */
package unnamed;

import java.util.Comparator;

/**
 * The orders in which offline OCR sorts its words (WorkerCoroutine case 6): kind 8 by left edge
 * (the words of one row, left to right), kind 9 by top edge and then left edge (all words, top to
 * bottom, before they are grouped into rows).
 */
public final class OcrWordComparator implements Comparator<Object> {
    public final byte kind;

    public OcrWordComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        OcrWord a = (OcrWord) first;
        OcrWord b = (OcrWord) second;
        switch (kind) {
            case 8:
                return Integer.compare(a.left, b.left);
            // Example for kind 9: words at top 10, left 50 and at top 10, left 20 tie on top, so
            // the left edges decide and the second sorts first. Any difference in top wins over
            // left.
            case 9: {
                int byTop = Integer.compare(a.top, b.top);
                return byTop != 0 ? byTop : Integer.compare(a.left, b.left);
            }
            default:
                throw new IllegalStateException("No comparator of kind " + kind);
        }
    }
}
