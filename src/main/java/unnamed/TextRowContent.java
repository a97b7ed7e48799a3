package unnamed;

import androidx.compose.ui.unit.TextUnitKt;
import java.util.List;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontFamily;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TextRowContent implements Function4 {
    public final List items;
    public final List highlights;
    public final boolean showCursor;
    public final long color;
    public final MutableIntState filter;

    public TextRowContent(List list, List list2, boolean z, long j, MutableIntState counter) {
        this.items = list;
        this.highlights = list2;
        this.showCursor = z;
        this.color = j;
        this.filter = counter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope rowItem = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // If the caller has not marked an argument, the composer is asked: 4 or 32 flags a change,
        // 2 or 16 none.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(rowItem) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // When S returns false, V runs instead of drawing the row.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            String str = (String) this.items.get(index);
            composer.startReplaceGroup(-322553365);
            boolean isLast = Intrinsics.areEqual(str, CollectionsKt.last(this.highlights));
            MutableIntState counter = this.filter;
            // Text is truncated only for isLast with a limit other than Integer.MAX_VALUE.
            String shown = (isLast && counter.getIntValue() != Integer.MAX_VALUE) ? StringsKt.take(str, counter.getIntValue()) : str;
            // The block cursor is appended for isLast when showCursor is set or a limit is active.
            String text = shown + ((isLast && (this.showCursor || counter.getIntValue() != Integer.MAX_VALUE)) ? "▌" : "");
            long j = this.color;
            // A "!" marker gets a fixed color; lines starting with "✓" or "+" keep the given
            // color; all others are drawn at 85% alpha.
            if (StringUtils.startsWith(str, "!")) {
                j = ColorKt.Color(4294948685L);
            } else if (!str.startsWith("✓") && !str.startsWith("+")) {
                j = Colors.withAlpha(0.85f, j);
            }
            Material3.text(text, Modifiers.paddingSymmetricDefaults(Modifier.Companion, 0.0f, 1.0f, 1), j, TextUnitKt.getSp(13), null, FontFamily.Companion.getDefault(), 0L, null, null, TextUnitKt.getSp(18), 0, false, 0, 0, null, composer, 24624, 48, 259944);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
