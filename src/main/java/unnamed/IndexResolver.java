/*
 * Picks a selection anchor for one selectable by taking the word boundary around startIndex,
 * clamping each end to the line read from currentPage and returning anchorForOffset of one end. If
 * an end equals targetIndex the opposite end wins; otherwise the handle side and cross status
 * decide.
 */
package unnamed;

import androidx.compose.foundation.text.selection.CrossStatus;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class IndexResolver implements Function0 {
    public final SelectableInfoStandIn itemProvider;
    public final int startIndex;
    public final int targetIndex;
    public final SelectionLayoutStandIn state;
    public final Lazy currentPage;

    public IndexResolver(SelectableInfoStandIn itemProvider, int startIndex, int targetIndex, SelectionLayoutStandIn state, Lazy currentPage) {
        this.itemProvider = itemProvider;
        this.startIndex = startIndex;
        this.targetIndex = targetIndex;
        this.state = state;
        this.currentPage = currentPage;
    }

    @Override
    public final Object invoke() {
        SelectableInfoStandIn provider = this.itemProvider;
        TextLayoutResultStandIn layout = (TextLayoutResultStandIn) provider.textLayoutResult;
        // Reading the Lazy computes the line on first use and returns the cached value on later
        // invokes.
        int line = ((Number) this.currentPage.getValue()).intValue();
        SelectionLayoutStandIn selectionState = this.state;
        boolean isStartHandle = selectionState.isStartHandle;
        boolean crossed = selectionState.getCrossStatus() == CrossStatus.CROSSED;
        int start = this.startIndex;
        // Packed range: word start in the high 32 bits, word end in the low 32 bits.
        long range = layout.getWordBoundary(start);
        MultiParagraphStandIn paragraphs = layout.multiParagraph;
        int unusedRange = TextRangeClass.INIT;
        // Clamp both ends of the range to the current line.
        int rangeStart = (int) (range >> 32);
        int lineCount = paragraphs.lineCount;
        if (paragraphs.getLineForOffset(rangeStart) != line) {
            if (line >= lineCount) {
                rangeStart = layout.getLineStart(lineCount - 1);
            } else {
                rangeStart = layout.getLineStart(line);
            }
        }
        int rangeEnd = (int) (range & 0xffffffffL);
        if (paragraphs.getLineForOffset(rangeEnd) != line) {
            if (line >= lineCount) {
                rangeEnd = paragraphs.getLineEnd(lineCount - 1, false);
            } else {
                rangeEnd = paragraphs.getLineEnd(line, false);
            }
        }
        int target = this.targetIndex;
        if (rangeStart == target) {
            return provider.anchorForOffset(rangeEnd);
        }
        if (rangeEnd == target) {
            return provider.anchorForOffset(rangeStart);
        }
        // When neither end equals the target, isStartHandle XOR crossed decides which comparison picks
        // the end.
        return provider.anchorForOffset((isStartHandle ^ crossed ? start > rangeEnd : start >= rangeStart) ? rangeEnd : rangeStart);
    }
}
