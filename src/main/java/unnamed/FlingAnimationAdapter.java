/*
 * Implements ScrollScope.scrollBy in one of two ways chosen by the kind byte, and separately turns
 * a lazy-list item index into a pixel offset using the layout info of the state held in secondary.
 * All three fields are fixed at construction, so an instance keeps one behavior for its lifetime.
 * computeScrollOffset and getLastVisibleIndex both cast secondary to the list state, so they work
 * only on adapters built with such a state.
 */
package unnamed;

import java.util.List;

/**
 * Kind 0 delegates straight to primary. Any other kind treats primary as the ScrollingLogic of a
 * fling and secondary as its nested scroll scope.
 */
public final class FlingAnimationAdapter implements androidx.compose.foundation.gestures.ScrollScope {
    public final byte kind;
    public final Object secondary;
    public final Object primary;

    public FlingAnimationAdapter(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    // Uses the visible item's offset when the index is visible, otherwise estimates from the average item size.
    public static int computeScrollOffset(FlingAnimationAdapter adapter, int index) {
        LazyListStateStandIn state = (LazyListStateStandIn) adapter.secondary;
        LazyListLayoutInfoStandIn layoutInfo = state.getLayoutInfo();
        if (!layoutInfo.visibleItemsInfo.isEmpty()) {
            int firstIndex = state.getFirstVisibleItemIndex();
            // Both bounds are inclusive, and the last index cannot fall back to 0 here because the
            // visible list was just found non-empty.
            if (index <= adapter.getLastVisibleIndex() && firstIndex <= index) {
                List visibleItems = layoutInfo.visibleItemsInfo;
                int size = visibleItems.size();
                int position = 0;
                Object match;
                while (true) {
                    if (position >= size) {
                        match = null;
                        break;
                    }
                    match = visibleItems.get(position);
                    if (((LazyListItemInfoStandIn) match).index == index) {
                        break;
                    }
                    position++;
                }
                LazyListItemInfoStandIn visibleItem = (LazyListItemInfoStandIn) match;
                if (visibleItem != null) {
                    return visibleItem.offset;
                }
                return 0;
            }
            int averageSize = layoutInfo.visibleItemsAverageSize();
            return (index - state.getFirstVisibleItemIndex()) * averageSize - state.getFirstVisibleItemScrollOffset();
        }
        return 0;
    }

    @Override
    public final float scrollBy(float pixels) {
        byte kind = this.kind;
        Object target = this.primary;
        switch (kind) {
            case 0:
                return ((androidx.compose.foundation.gestures.ScrollScope) target).scrollBy(pixels);
            default:
                FlingLogic fling = (FlingLogic) target;
                // A non-zero value once the scrollable node is no longer attached aborts the fling.
                if (Math.abs(pixels) != 0.0f && !(Boolean) fling.isScrollableNodeAttached.invoke()) {
                    throw new FlingCancellationException("The fling animation was cancelled", (byte) 0);
                }
                // The delta is reversed before it is turned into an offset and dispatched with
                // source 2, and the consumed result is reversed back, so the caller gets the
                // amount in its own direction.
                float converted = fling.reverseIfNeeded(pixels);
                FlingNestedScope decay = (FlingNestedScope) this.secondary;
                return fling.toFloat(fling.reverseIfNeeded(decay.scrollByWithOverscroll(fling.toOffset(converted), 2)));
        }
    }

	public int getLastVisibleIndex() {
		// lastOrNull yields null for an empty visible list, which maps to index 0.
		LazyListItemInfoStandIn last = (LazyListItemInfoStandIn) kotlin.collections.CollectionsKt.lastOrNull(((LazyListStateStandIn) secondary).getLayoutInfo().visibleItemsInfo);
		if (last != null) {
			return last.index;
		} else {
			return 0;
		}
	}
}
