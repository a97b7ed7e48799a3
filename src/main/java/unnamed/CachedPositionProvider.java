package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Wraps a calculator and returns its last answer while the inputs match.
 */
public final class CachedPositionProvider implements PositionProvider {
    public final PositionCalculator delegate;
    public BoxedIntOffset lastResult;
    public LayoutDirection lastRange;
    public BoxedIntSize lastStart;
    public BoxedIntSize lastEnd;

    public CachedPositionProvider(PositionCalculator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final long calculatePosition(LayoutCoordinates anchor, long anchorSize, LayoutDirection layoutDirection, long popupContentSize) {
        // Reuse the last position while the inputs are unchanged
        BoxedIntOffset cachedResult = this.lastResult;
        // A hit needs an earlier result, equal anchor and content sizes, and the same direction
        // object; anchor coordinates are not compared.
        if (cachedResult != null) {
            BoxedIntSize start = this.lastStart;
            if ((start != null && BoxedIntSize.equal(start.value, anchorSize)) && this.lastRange == layoutDirection) {
                BoxedIntSize end = this.lastEnd;
                if (end != null && BoxedIntSize.equal(end.value, popupContentSize)) {
                    return cachedResult.value;
                }
            }
        }
        long result = delegate.calculatePosition(anchor, anchorSize, layoutDirection, popupContentSize);
        // On a miss all three keys and the result are replaced together.
        this.lastStart = new BoxedIntSize(anchorSize);
        this.lastRange = layoutDirection;
        this.lastEnd = new BoxedIntSize(popupContentSize);
        this.lastResult = new BoxedIntOffset(result);
        return result;
    }
}
