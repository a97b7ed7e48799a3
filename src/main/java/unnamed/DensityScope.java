/*
 * Converts between px, dp and sp for a scope that supplies a density and a font scale. The rule px
 * = dp × density underlies each pixel conversion. From sp to dp, a FontScaleConverter curve is
 * used when the font scale is at least 1.03; below that, the value is simply multiplied by the
 * font scale. Packed variants convert both halves of a 64-bit value and pass the unspecified
 * marker through unchanged.
 */
package unnamed;

import androidx.compose.ui.unit.InlineClassHelperKt;
import androidx.compose.ui.unit.fontscaling.FontScaleConverter;
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory;

public interface DensityScope {
    default int roundToPx(long sp) {
        return Math.round(toPx(sp));
    }

    default float spToDp(long sp) {
        // Any unit whose type tag differs from the sp tag is rejected with IllegalStateException.
        if (!PackedTextUnits.sameType(PackedTextUnits.typeOf(sp), 4294967296L)) {
            InlineClassHelperKt.throwIllegalStateException("Only Sp can convert to Px");
        }
        // For example, at font scale 1.0, 14 sp gives 14 dp by multiplication; at 2.0 the
        // converter's curve decides the result.
        FontScaleConverter converter = getFontScale() >= 1.03f ? FontScaleConverterFactory.INSTANCE.forScale(getFontScale()) : null;
        if (converter == null) {
            return getFontScale() * PackedTextUnits.valueOf(sp);
        }
        return converter.convertSpToDp(PackedTextUnits.valueOf(sp));
    }

    float getDensity();

    float getFontScale();

    default float intPxToDp(int px) {
        // For example, 30 px at density 3.0 gives 10 dp.
        return px / getDensity();
    }

    default float pxToDp(float px) {
        return px / getDensity();
    }

    // 9205357640488583168L packs two NaN floats and marks an unspecified value.
    default long pxToDpPacked(long size) {
        if (size != 9205357640488583168L) {
            // The high 32 bits are read as width and the low 32 bits as height, and each half is
            // converted separately.
            return DpPacker.pack(pxToDp(Float.intBitsToFloat((int) (size >> 32))), pxToDp(Float.intBitsToFloat((int) (size & 4294967295L))));
        }
        return 9205357640488583168L;
    }

    default long dpToSp(float dp) {
        FontScaleConverter converter = getFontScale() >= 1.03f ? FontScaleConverterFactory.INSTANCE.forScale(getFontScale()) : null;
        // Inverse of spToDp: it asks the converter for the reverse mapping, or divides by the font
        // scale when no converter applies.
        return PackedTextUnits.of(converter != null ? converter.convertDpToSp(dp) : dp / getFontScale(), 4294967296L);
    }

    default long pxToSp(float px) {
        return dpToSp(pxToDp(px));
    }

    default int roundToPx(float dp) {
        float px = dpToPx(dp);
        // Both positive and negative infinity map to Integer.MAX_VALUE instead of being rounded.
        if (!Float.isInfinite(px)) {
            return Math.round(px);
        }
        return Integer.MAX_VALUE;
    }

    default long toPxPacked(long dpSize) {
        if (dpSize != 9205357640488583168L) {
            float width = dpToPx(androidx.compose.ui.util.InlineClassHelperKt.unpackFloat1(dpSize));
            float height = dpToPx(androidx.compose.ui.util.InlineClassHelperKt.unpackFloat2(dpSize));
            // Width goes to the high 32 bits and height to the low 32; the mask stops a negative
            // height's sign extension from overwriting the width.
            return (Float.floatToRawIntBits(height) & 4294967295L) | (((long) Float.floatToRawIntBits(width)) << 32);
        }
        return 9205357640488583168L;
    }

    default float toPx(long sp) {
        if (!PackedTextUnits.sameType(PackedTextUnits.typeOf(sp), 4294967296L)) {
            InlineClassHelperKt.throwIllegalStateException("Only Sp can convert to Px");
        }
        return dpToPx(spToDp(sp));
    }

    default float dpToPx(float dp) {
        return getDensity() * dp;
    }
}
