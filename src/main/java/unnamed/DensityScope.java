package unnamed;

public interface DensityScope {
    default int roundToPx(long j) {
        return Math.round(toPx(j));
    }

    default float toPxFromSp(long j) {
        if (!PackedTextUnits.sameType(PackedTextUnits.typeOf(j), 4294967296L)) {
            Logs.warn("Only Sp can convert to Px");
        }
        FontCurve find = getFontScale() >= 1.03f ? FontScaling.find(getFontScale()) : null;
        if (find == null) {
            return getFontScale() * PackedTextUnits.valueOf(j);
        }
        return find.toPx(PackedTextUnits.valueOf(j));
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
        FontCurve find = getFontScale() >= 1.03f ? FontScaling.find(getFontScale()) : null;
        return PackedTextUnits.of(find != null ? find.toSp(f) : f / getFontScale(), 4294967296L);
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
            float dpToPx = dpToPx(FloatPacker.first(j));
            float dpToPx2 = dpToPx(FloatPacker.second(j));
            return (Float.floatToRawIntBits(dpToPx2) & 4294967295L) | (((long) Float.floatToRawIntBits(dpToPx)) << 32);
        }
        return 9205357640488583168L;
    }

    default float toPx(long j) {
        if (!PackedTextUnits.sameType(PackedTextUnits.typeOf(j), 4294967296L)) {
            Logs.warn("Only Sp can convert to Px");
        }
        return dpToPx(toPxFromSp(j));
    }

    default float dpToPx(float f) {
        return getDensity() * f;
    }
}
