package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Wraps a calculator and returns its last answer while the inputs match.
 */
public final class CachedPositionProvider implements PositionProvider {
    public final PositionCalculator delegate;
    public CachedResult lastResult;
    public LayoutDirection lastRange;
    public LongKey lastStart;
    public LongKey lastEnd;

    public CachedPositionProvider(PositionCalculator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final long calculatePosition(LayoutCoordinates anchor, long anchorSize, LayoutDirection layoutDirection, long popupContentSize) {
        // Reuse the last position while the inputs are unchanged
        CachedResult cachedResult = this.lastResult;
        // A hit needs an earlier result, equal anchor and content sizes, and the same direction
        // object; anchor coordinates are not compared.
        if (cachedResult != null) {
            LongKey start = this.lastStart;
            if ((start != null && LongKey.equal(start.value, anchorSize)) && this.lastRange == layoutDirection) {
                LongKey end = this.lastEnd;
                if (end != null && LongKey.equal(end.value, popupContentSize)) {
                    return cachedResult.value;
                }
            }
        }
        long result = delegate.calculatePosition(anchor, anchorSize, layoutDirection, popupContentSize);
        // On a miss all three keys and the result are replaced together.
        this.lastStart = new LongKey(anchorSize);
        this.lastRange = layoutDirection;
        this.lastEnd = new LongKey(popupContentSize);
        this.lastResult = new CachedResult(result);
        return result;
    }
}
