package unnamed;

import androidx.compose.ui.unit.InlineClassHelperKt;
import androidx.compose.ui.unit.fontscaling.FontScaleConverter;
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory;

public interface DensityScope {
    default int roundToPx(long j) {
        return Math.round(toPx(j));
    }

    default float toPxFromSp(long j) {
        if (!PackedTextUnits.sameType(PackedTextUnits.typeOf(j), 4294967296L)) {
            InlineClassHelperKt.throwIllegalStateException("Only Sp can convert to Px");
        }
        FontScaleConverter find = getFontScale() >= 1.03f ? FontScaleConverterFactory.INSTANCE.forScale(getFontScale()) : null;
        if (find == null) {
            return getFontScale() * PackedTextUnits.valueOf(j);
        }
        return find.convertSpToDp(PackedTextUnits.valueOf(j));
    }

    float getDensity();

    float getFontScale();

    default float intPxToDp(int i) {
        return i / getDensity();
    }

    default float pxToDp(float f) {
        return f / getDensity();
    }

    // 9205357640488583168L packs two NaN floats and marks an unspecified value.
    default long pxToDpPacked(long j) {
        if (j != 9205357640488583168L) {
            return DpPacker.pack(pxToDp(Float.intBitsToFloat((int) (j >> 32))), pxToDp(Float.intBitsToFloat((int) (j & 4294967295L))));
        }
        return 9205357640488583168L;
    }

    default long pxToSp(float f) {
        FontScaleConverter find = getFontScale() >= 1.03f ? FontScaleConverterFactory.INSTANCE.forScale(getFontScale()) : null;
        return PackedTextUnits.of(find != null ? find.convertDpToSp(f) : f / getFontScale(), 4294967296L);
    }

    default long pxToSpViaDp(float f) {
        return pxToSp(pxToDp(f));
    }

    default int roundToPx(float f) {
        float dpToPx = dpToPx(f);
        if (!Float.isInfinite(dpToPx)) {
            return Math.round(dpToPx);
        }
        return Integer.MAX_VALUE;
    }

    default long toPxPacked(long j) {
        if (j != 9205357640488583168L) {
            float dpToPx = dpToPx(androidx.compose.ui.util.InlineClassHelperKt.unpackFloat1(j));
            float dpToPx2 = dpToPx(androidx.compose.ui.util.InlineClassHelperKt.unpackFloat2(j));
            return (Float.floatToRawIntBits(dpToPx2) & 4294967295L) | (((long) Float.floatToRawIntBits(dpToPx)) << 32);
        }
        return 9205357640488583168L;
    }

    default float toPx(long j) {
        if (!PackedTextUnits.sameType(PackedTextUnits.typeOf(j), 4294967296L)) {
            InlineClassHelperKt.throwIllegalStateException("Only Sp can convert to Px");
        }
        return dpToPx(toPxFromSp(j));
    }

    default float dpToPx(float f) {
        return getDensity() * f;
    }
}
