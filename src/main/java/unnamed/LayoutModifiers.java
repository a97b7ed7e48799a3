package unnamed;

import androidx.compose.foundation.layout.Direction;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Intrinsics;

public abstract class LayoutModifiers {
    public static final FillElement HORIZONTAL = new FillElement(Direction.Horizontal);
    public static final FillElement VERTICAL = new FillElement(Direction.Vertical);
    public static final FillElement BOTH = new FillElement(Direction.Both);
    /**
     * Shared instances, so the common alignments in horizontalSize and verticalSize do not
     * allocate a modifier on each call.
     */
    public static final WrapContentElement BIAS_CENTER_SIZE = new WrapContentElement(Direction.Vertical, new AlignmentCallback(Alignments.centerVertically, (byte) 19), Alignments.centerVertically);
    public static final WrapContentElement BIAS_START_SIZE = new WrapContentElement(Direction.Vertical, new AlignmentCallback(Alignments.top, (byte) 19), Alignments.top);
    public static final WrapContentElement CENTER_SIZE = new WrapContentElement(Direction.Both, new AlignmentCallback(Alignments.center, (byte) 20), Alignments.center);
    public static final WrapContentElement TOP_START_SIZE = new WrapContentElement(Direction.Both, new AlignmentCallback(Alignments.topStart, (byte) 20), Alignments.topStart);

    public static final Modifier offset(Modifier modifier, float f, float f2) {
        return modifier.then(new OffsetElement(f, f2));
    }

    public static Modifier alignBoth(Modifier modifier) {
        return modifier.then(BOTH);
    }

    public static Modifier alignHorizontal(Modifier modifier) {
        return modifier.then(HORIZONTAL);
    }

    public static final Modifier paddingVertical(Modifier modifier, float f) {
        return modifier.then(new SizeElement(0.0f, f, 0.0f, f, 5));
    }

    public static final Modifier paddingTopBottom(Modifier modifier, float f, float f2) {
        return modifier.then(new SizeElement(0.0f, f, 0.0f, f2, 5));
    }

    /**
     * Bits 2, 4 and 8 of i replace f2, f3 and f4 with NaN. Bit 1 is not checked, so f is always
     * used. For example, i = 6 keeps f and f4 and sets f2 and f3 to NaN.
     */
    public static Modifier padding(Modifier modifier, float f, float f2, float f3, float f4, int i) {
        if ((i & 2) != 0) {
            f2 = Float.NaN;
        }
        if ((i & 4) != 0) {
            f3 = Float.NaN;
        }
        if ((i & 8) != 0) {
            f4 = Float.NaN;
        }
        return modifier.then(new SizeElement(f, f2, f3, f4, false));
    }

    public static final Modifier paddingAll(Modifier modifier, float f) {
        return modifier.then(new SizeElement(f, f, f, f, true));
    }

    public static final Modifier paddingSymmetric(Modifier modifier, float f, float f2) {
        return modifier.then(new SizeElement(f, f2, f, f2, true));
    }

    public static final Modifier paddingEach(Modifier modifier, float f, float f2, float f3, float f4) {
        return modifier.then(new SizeElement(f, f2, f3, f4, true));
    }

    /**
     * f2 defaults to 40 and f3 to 560 unless bit 2 or bit 4 of i is set, in which case that value
     * becomes NaN. f4 is always NaN.
     */
    public static Modifier paddingStart(Modifier modifier, float f, int i) {
        float f2 = (i & 2) != 0 ? Float.NaN : 40.0f;
        float f3 = (i & 4) != 0 ? Float.NaN : 560.0f;
        float f4 = Float.NaN;
        return paddingEach(modifier, f, f2, f3, f4);
    }

    public static final Modifier paddingHorizontal(Modifier modifier, float f) {
        return modifier.then(new SizeElement(f, 0.0f, f, 0.0f, 10));
    }

    public static Modifier horizontalSize(Modifier modifier) {
        WrapContentElement sizeModifier;
        Alignment.Vertical centered = Alignments.centerVertically;
        if (Intrinsics.areEqual(centered, centered)) {
            sizeModifier = BIAS_CENTER_SIZE;
        } else if (Intrinsics.areEqual(centered, Alignments.top)) {
            sizeModifier = BIAS_START_SIZE;
        } else {
            sizeModifier = new WrapContentElement(Direction.Vertical, new AlignmentCallback(centered, (byte) 19), centered);
        }
        return modifier.then(sizeModifier);
    }

    /**
     * Alignments.center and Alignments.topStart reuse the shared instances. Any other alignment
     * allocates a new WrapContentElement on each call.
     */
    public static Modifier verticalSize(Modifier modifier, Alignment centered) {
        WrapContentElement sizeModifier;
        if (centered.equals(Alignments.center)) {
            sizeModifier = CENTER_SIZE;
        } else if (centered.equals(Alignments.topStart)) {
            sizeModifier = TOP_START_SIZE;
        } else {
            sizeModifier = new WrapContentElement(Direction.Both, new AlignmentCallback(centered, (byte) 20), centered);
        }
        return modifier.then(sizeModifier);
    }
}
