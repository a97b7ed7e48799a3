/*
 * Builds a fixed use-case config for a repeating metering capture. The constructor fills one
 * options bundle, getConfig returns that same bundle object, and getCaptureType always reports
 * METERING_REPEATING.
 */
package unnamed;

import android.graphics.ImageFormat;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageInputConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType;
import androidx.camera.core.internal.TargetConfig;
import java.util.UUID;

public final class MeteringConfig implements UseCaseConfig {
    public final MutableOptionsBundle captureOptions;

    public MeteringConfig() {
        MutableOptionsBundle options = MutableOptionsBundle.create();
        Camera2SessionOptionUnpacker unpacker = new Camera2SessionOptionUnpacker();
        options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, unpacker);
        // PRIVATE is an opaque image format, so no CPU-readable pixel layout is requested.
        Integer inputFormat = ImageFormat.PRIVATE;
        options.insertOption(ImageInputConfig.OPTION_INPUT_FORMAT, inputFormat);
        options.insertOption(TargetConfig.OPTION_TARGET_CLASS, MeteringUseCase.class);
        // The random UUID suffix makes each instance's target name distinct: the canonical class
        // name, a hyphen, then a fresh UUID.
        String targetName = MeteringUseCase.class.getCanonicalName() + "-" + UUID.randomUUID();
        options.insertOption(TargetConfig.OPTION_TARGET_NAME, targetName);
        this.captureOptions = options;
    }

    @Override
    public final Config getConfig() {
        return this.captureOptions;
    }

    @Override
    public final CaptureType getCaptureType() {
        return CaptureType.METERING_REPEATING;
    }
}
