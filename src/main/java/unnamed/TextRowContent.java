/*
 * Renders one row of a lazy list from items at the given index, skipping the work when the
 * composer reports nothing changed. The row whose text equals the last typingLog entry is shown
 * typing: it is cut to typedLength characters and given a cursor glyph, unless typedLength is
 * Integer.MAX_VALUE, in which case it is shown whole and gets the cursor only when showCursor is
 * set. Lines starting with "!" get a fixed color, lines starting with "✓" or "+" keep the base
 * color, and the rest use the base color at 0.85 alpha.
 */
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
    public final List typingLog;
    public final boolean showCursor;
    public final long color;
    public final MutableIntState typedLength;

    public TextRowContent(List items, List typingLog, boolean showCursor, long color, MutableIntState typedLength) {
        this.items = items;
        this.typingLog = typingLog;
        this.showCursor = showCursor;
        this.color = color;
        this.typedLength = typedLength;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope rowItem = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // Worked example: with changed 0, an unchanged rowItem adds 2 and a changed index adds 32,
        // giving dirty 34. Then 34 & 147 is 2, which is not 146, so the row is drawn.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(rowItem) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // When shouldExecute returns false, skipToGroupEnd runs instead of drawing the row.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            String line = (String) this.items.get(index);
            composer.startReplaceGroup(-322553365);
            // Rows are matched by string equality, so an earlier row with the same text as the
            // last log line is also treated as the typing row. last throws NoSuchElementException
            // if typingLog is empty.
            boolean isLast = Intrinsics.areEqual(line, CollectionsKt.last(this.typingLog));
            MutableIntState typedLength = this.typedLength;
            // For example, line "Scanning" with typedLength 3 shows "Sca", and since typing is
            // still in progress the text becomes "Sca▌".
            String shown = (isLast && typedLength.getIntValue() != Integer.MAX_VALUE) ? StringsKt.take(line, typedLength.getIntValue()) : line;
            String text = shown + ((isLast && (this.showCursor || typedLength.getIntValue() != Integer.MAX_VALUE)) ? "▌" : "");
            long lineColor = this.color;
            if (StringUtils.startsWith(line, "!")) {
                lineColor = ColorKt.Color(4294948685L);
            } else if (!line.startsWith("✓") && !line.startsWith("+")) {
                lineColor = Colors.withAlpha(0.85f, lineColor);
            }
            Material3.text(text, Modifiers.paddingSymmetricDefaults(Modifier.Companion, 0.0f, 1.0f, 1), lineColor, TextUnitKt.getSp(13), null, FontFamily.Companion.getDefault(), 0L, null, null, TextUnitKt.getSp(18), 0, false, 0, 0, null, composer, 24624, 48, 259944);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
