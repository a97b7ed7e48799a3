package unnamed;

import androidx.compose.ui.unit.fontscaling.FontScaleConverter;

/** Bridge: compose-ui's FontScaleConverter under its shrunk name, whose convertDpToSp is called a and convertSpToDp b. */
public interface uj0 extends FontScaleConverter {
    float a(float dp);

    float b(float sp);

    @Override
    default float convertDpToSp(float dp) {
        return a(dp);
    }

    @Override
    default float convertSpToDp(float sp) {
        return b(sp);
    }
}
