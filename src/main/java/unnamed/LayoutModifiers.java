package unnamed;

import androidx.compose.foundation.layout.Direction;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Intrinsics;

/** foundation-layout's size, fill, wrap-content and offset modifiers. */
public abstract class LayoutModifiers {
    public static final FillElement FILL_WHOLE_MAX_WIDTH = new FillElement(Direction.Horizontal);
    public static final FillElement FILL_WHOLE_MAX_HEIGHT = new FillElement(Direction.Vertical);
    public static final FillElement FILL_WHOLE_MAX_SIZE = new FillElement(Direction.Both);
    /**
     * Shared instances, so the common alignments in wrapContentHeight and wrapContentSize do not
     * allocate a modifier on each call.
     */
    public static final WrapContentElement WRAP_CONTENT_HEIGHT_CENTER = new WrapContentElement(Direction.Vertical, new AlignmentCallback(Alignments.centerVertically, (byte) 19), Alignments.centerVertically);
    public static final WrapContentElement WRAP_CONTENT_HEIGHT_TOP = new WrapContentElement(Direction.Vertical, new AlignmentCallback(Alignments.top, (byte) 19), Alignments.top);
    public static final WrapContentElement WRAP_CONTENT_SIZE_CENTER = new WrapContentElement(Direction.Both, new AlignmentCallback(Alignments.center, (byte) 20), Alignments.center);
    public static final WrapContentElement WRAP_CONTENT_SIZE_TOP_START = new WrapContentElement(Direction.Both, new AlignmentCallback(Alignments.topStart, (byte) 20), Alignments.topStart);

    public static final Modifier offset(Modifier modifier, float x, float y) {
        return modifier.then(new OffsetElement(x, y));
    }

    public static Modifier fillMaxSize(Modifier modifier) {
        return modifier.then(FILL_WHOLE_MAX_SIZE);
    }

    public static Modifier fillMaxWidth(Modifier modifier) {
        return modifier.then(FILL_WHOLE_MAX_WIDTH);
    }

    public static final Modifier height(Modifier modifier, float height) {
        return modifier.then(new SizeElement(0.0f, height, 0.0f, height, 5));
    }

    public static final Modifier heightIn(Modifier modifier, float min, float max) {
        return modifier.then(new SizeElement(0.0f, min, 0.0f, max, 5));
    }

    /**
     * Bits 2, 4 and 8 of defaults replace minHeight, maxWidth and maxHeight with NaN. Bit 1 is not
     * checked, so minWidth is always used. For example, defaults = 6 keeps minWidth and maxHeight
     * and sets minHeight and maxWidth to NaN.
     */
    public static Modifier requiredSizeIn(Modifier modifier, float minWidth, float minHeight, float maxWidth, float maxHeight, int defaults) {
        if ((defaults & 2) != 0) {
            minHeight = Float.NaN;
        }
        if ((defaults & 4) != 0) {
            maxWidth = Float.NaN;
        }
        if ((defaults & 8) != 0) {
            maxHeight = Float.NaN;
        }
        return modifier.then(new SizeElement(minWidth, minHeight, maxWidth, maxHeight, false));
    }

    public static final Modifier size(Modifier modifier, float size) {
        return modifier.then(new SizeElement(size, size, size, size, true));
    }

    public static final Modifier size(Modifier modifier, float width, float height) {
        return modifier.then(new SizeElement(width, height, width, height, true));
    }

    public static final Modifier sizeIn(Modifier modifier, float minWidth, float minHeight, float maxWidth, float maxHeight) {
        return modifier.then(new SizeElement(minWidth, minHeight, maxWidth, maxHeight, true));
    }

    /**
     * minHeight defaults to 40 and maxWidth to 560 unless bit 2 or bit 4 of defaults is set, in
     * which case that value becomes NaN. maxHeight is always NaN.
     */
    public static Modifier sizeIn(Modifier modifier, float minWidth, int defaults) {
        float minHeight = (defaults & 2) != 0 ? Float.NaN : 40.0f;
        float maxWidth = (defaults & 4) != 0 ? Float.NaN : 560.0f;
        float maxHeight = Float.NaN;
        return sizeIn(modifier, minWidth, minHeight, maxWidth, maxHeight);
    }

    public static final Modifier width(Modifier modifier, float width) {
        return modifier.then(new SizeElement(width, 0.0f, width, 0.0f, 10));
    }

    public static Modifier wrapContentHeight(Modifier modifier) {
        WrapContentElement sizeModifier;
        Alignment.Vertical align = Alignments.centerVertically;
        if (Intrinsics.areEqual(align, align)) {
            sizeModifier = WRAP_CONTENT_HEIGHT_CENTER;
        } else if (Intrinsics.areEqual(align, Alignments.top)) {
            sizeModifier = WRAP_CONTENT_HEIGHT_TOP;
        } else {
            sizeModifier = new WrapContentElement(Direction.Vertical, new AlignmentCallback(align, (byte) 19), align);
        }
        return modifier.then(sizeModifier);
    }

    /**
     * Alignments.center and Alignments.topStart reuse the shared instances. Any other alignment
     * allocates a new WrapContentElement on each call.
     */
    public static Modifier wrapContentSize(Modifier modifier, Alignment align) {
        WrapContentElement sizeModifier;
        if (align.equals(Alignments.center)) {
            sizeModifier = WRAP_CONTENT_SIZE_CENTER;
        } else if (align.equals(Alignments.topStart)) {
            sizeModifier = WRAP_CONTENT_SIZE_TOP_START;
        } else {
            sizeModifier = new WrapContentElement(Direction.Both, new AlignmentCallback(align, (byte) 20), align);
        }
        return modifier.then(sizeModifier);
    }
}
