package unnamed;

import java.util.UUID;

public final class MeteringConfig implements ConfigProvider {
    public final fc1 captureOptions;

    public MeteringConfig() {
        fc1 options = fc1.o();
        Pipeline pipeline = new Pipeline();
        options.s(ConfigProvider.PIPELINE, pipeline);
        Integer index = 34;
        options.s(OptionKeys.INDEX, index);
        options.s(Options.TARGET_CLASS, MeteringUseCase.class);
        // The random UUID gives each instance a distinct name: the canonical class name, a dash,
        // then a 36-character UUID.
        String targetName = MeteringUseCase.class.getCanonicalName() + "-" + UUID.randomUUID();
        options.s(Options.TARGET_NAME, targetName);
        this.captureOptions = options;
    }

    @Override
    public final w00 m() {
        return this.captureOptions;
    }

    @Override
    public final an2 j() {
        return an2.METERING_REPEATING;
    }
}
