/*
 * Caches the result of a delegate position calculation. The cache key is the anchor size, the
 * layout direction and the popup content size, all stored in mutable fields. The anchor
 * coordinates are not part of the key, so a call that only moves the anchor returns the stored
 * position. The first call always reaches the delegate because lastResult starts null.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.LayoutDirection;

public final class CachedPositionProvider implements PositionProvider {
    public final PositionCalculator delegate;
    public BoxedIntOffset lastResult;
    public LayoutDirection lastLayoutDirection;
    public BoxedIntSize lastAnchorSize;
    public BoxedIntSize lastContentSize;

    public CachedPositionProvider(PositionCalculator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final long calculatePosition(LayoutCoordinates anchor, long anchorSize, LayoutDirection layoutDirection, long popupContentSize) {
        // Reuse the last position while the inputs are unchanged
        BoxedIntOffset cachedResult = this.lastResult;
        if (cachedResult != null) {
            BoxedIntSize cachedAnchorSize = this.lastAnchorSize;
            // All three inputs must match to reuse the result. For example, the same sizes with
            // the direction switched from Ltr to Rtl fall through to the delegate.
            if ((cachedAnchorSize != null && BoxedIntSize.equal(cachedAnchorSize.value, anchorSize)) && this.lastLayoutDirection == layoutDirection) {
                BoxedIntSize cachedContentSize = this.lastContentSize;
                if (cachedContentSize != null && BoxedIntSize.equal(cachedContentSize.value, popupContentSize)) {
                    return cachedResult.value;
                }
            }
        }
        // On a miss, all four fields are overwritten, so only the latest inputs are remembered.
        long result = delegate.calculatePosition(anchor, anchorSize, layoutDirection, popupContentSize);
        this.lastAnchorSize = new BoxedIntSize(anchorSize);
        this.lastLayoutDirection = layoutDirection;
        this.lastContentSize = new BoxedIntSize(popupContentSize);
        this.lastResult = new BoxedIntOffset(result);
        return result;
    }
}
