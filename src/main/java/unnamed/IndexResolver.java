package unnamed;

/**
 * Takes the range at startIndex, limited to the current line, and returns the provider's result
 * for one of its ends.
 */
public final class IndexResolver implements uk0 {
    public final wv itemProvider;
    public final int startIndex;
    public final int targetIndex;
    public final k9 state;
    public final iz0 currentPage;

    public IndexResolver(wv itemProvider, int startIndex, int targetIndex, k9 state, iz0 currentPage) {
        this.itemProvider = itemProvider;
        this.startIndex = startIndex;
        this.targetIndex = targetIndex;
        this.state = state;
        this.currentPage = currentPage;
    }

    @Override
    public final Object a() {
        wv provider = this.itemProvider;
        bh2 layout = (bh2) provider.e;
        int line = ((Number) this.currentPage.getValue()).intValue();
        k9 selectionState = this.state;
        boolean reversed = selectionState.K;
        boolean crossed = selectionState.m() == f40.CROSSED;
        int start = this.startIndex;
        long range = layout.i(start);
        kb1 paragraphs = layout.b;
        int unusedRange = ih2.c;
        // Clamp both ends of the range to the current line.
        int rangeStart = (int) (range >> 32);
        int lineCount = paragraphs.f;
        if (paragraphs.d(rangeStart) != line) {
            if (line >= lineCount) {
                rangeStart = layout.f(lineCount - 1);
            } else {
                rangeStart = layout.f(line);
            }
        }
        int rangeEnd = (int) (range & 0xffffffffL);
        if (paragraphs.d(rangeEnd) != line) {
            if (line >= lineCount) {
                rangeEnd = paragraphs.c(lineCount - 1, false);
            } else {
                rangeEnd = paragraphs.c(line, false);
            }
        }
        int target = this.targetIndex;
        if (rangeStart == target) {
            return provider.b(rangeEnd);
        }
        if (rangeEnd == target) {
            return provider.b(rangeStart);
        }
        // When neither end equals the target, reversed XOR crossed decides which comparison picks
        // the end.
        return provider.b((reversed ^ crossed ? start > rangeEnd : start >= rangeStart) ? rangeEnd : rangeStart);
    }
}
