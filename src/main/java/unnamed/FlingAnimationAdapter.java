package unnamed;

import java.util.List;

/**
 * Kind 0 delegates straight to primary. Any other kind treats primary as an x02 fling and
 * secondary as a v02 decay.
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
        e11 state = (e11) adapter.secondary;
        w01 layoutInfo = state.i();
        if (!layoutInfo.k.isEmpty()) {
            int firstIndex = state.g();
            if (index <= adapter.getLastVisibleIndex() && firstIndex <= index) {
                List visibleItems = layoutInfo.k;
                int size = visibleItems.size();
                int position = 0;
                Object match;
                while (true) {
                    if (position >= size) {
                        match = null;
                        break;
                    }
                    match = visibleItems.get(position);
                    if (((x01) match).a == index) {
                        break;
                    }
                    position++;
                }
                x01 visibleItem = (x01) match;
                if (visibleItem != null) {
                    return visibleItem.j;
                }
                return 0;
            }
            int averageSize = layoutInfo.averageSize();
            // With index 10, first visible 4, average size 50 and offset 20: (10 - 4) * 50 - 20 =
            // 280.
            return (index - state.g()) * averageSize - state.h();
        }
        return 0;
    }

    @Override
    public final float scrollBy(float f) {
        byte kind = this.kind;
        Object target = this.primary;
        switch (kind) {
            case 0:
                return ((androidx.compose.foundation.gestures.ScrollScope) target).scrollBy(f);
            default:
                FlingLogic fling = (FlingLogic) target;
                // A non-zero value after h.a() reports false aborts the fling with gg0.
                if (Math.abs(f) != 0.0f && !(Boolean) fling.h.a()) {
                    throw new gg0("The fling animation was cancelled", (byte) 0);
                }
                float converted = fling.h(f);
                FlingNestedScope decay = (FlingNestedScope) this.secondary;
                return fling.d(fling.g(decay.a(fling.e(converted), 2)));
        }
    }

	public int getLastVisibleIndex() {
		// An empty visible list gives 0.
		x01 last = (x01) kotlin.collections.CollectionsKt.lastOrNull(((e11) secondary).i().k);
		if (last != null) {
			return last.a;
		} else {
			return 0;
		}
	}
}
