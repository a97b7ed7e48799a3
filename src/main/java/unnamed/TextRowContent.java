package unnamed;

import java.util.List;

public final class TextRowContent implements QuadFunction {
    public final List items;
    public final List highlights;
    public final boolean showCursor;
    public final long color;
    public final Counter filter;

    public TextRowContent(List list, List list2, boolean z, long j, Counter counter) {
        this.items = list;
        this.highlights = list2;
        this.showCursor = z;
        this.color = j;
        this.filter = counter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        RowItem rowItem = (RowItem) obj;
        int index = ((Number) obj2).intValue();
        a00 composer = (a00) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // If the caller has not marked an argument, the composer is asked: 4 or 32 flags a change,
        // 2 or 16 none.
        if ((changed & 6) == 0) {
            dirty = (composer.f(rowItem) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }
        // When S returns false, V runs instead of drawing the row.
        if (composer.S(dirty & 1, (dirty & 147) != 146)) {
            String str = (String) this.items.get(index);
            composer.a0(-322553365);
            boolean isLast = lu0.s(str, CollectionUtils.toText(this.highlights));
            Counter counter = this.filter;
            // Text is truncated only for isLast with a limit other than Integer.MAX_VALUE.
            String shown = (isLast && counter.getLimit() != Integer.MAX_VALUE) ? StringUtils.truncate(str, counter.getLimit()) : str;
            // The block cursor is appended for isLast when showCursor is set or a limit is active.
            String text = shown + ((isLast && (this.showCursor || counter.getLimit() != Integer.MAX_VALUE)) ? "▌" : "");
            long j = this.color;
            // A "!" marker gets a fixed color; lines starting with "✓" or "+" keep the given
            // color; all others are drawn at 85% alpha.
            if (StringFormatter.startsWithMarker(str, "!")) {
                j = t81.c(4294948685L);
            } else if (!str.startsWith("✓") && !str.startsWith("+")) {
                j = ColorValue.withAlpha(0.85f, j);
            }
            TextRenderer.renderText(text, t81.T(Modifiers.Default, 0.0f, 1.0f, 1), j, DimensionUnits.toSp(13), null, Colors.Default, 0L, null, null, DimensionUnits.toSp(18), 0, false, 0, 0, null, composer, 24624, 48, 259944);
            composer.p(false);
        } else {
            composer.V();
        }
        return am2.a;
    }
}
