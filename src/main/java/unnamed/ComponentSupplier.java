package unnamed;

import dagger.internal.Factory;

public final class ComponentSupplier implements Factory {
    private final int kind;

    public ComponentSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        // kind picks what get() builds. Kinds 0, 1 and 7 construct a new object on every call. Kinds
        // 2 to 6 set fields on a builder before building, e.g. kind 4 sets level 3. Any kind
        // outside 0–7 returns autoboxed Boolean.TRUE.
        switch (this.kind) {
            case 0:
                return new DefaultValueSupplier();
            case 1:
                return new PrimesFeatureFlags(0);
            case 2:
                ConfigBuilder builder = ConfigBuilders.builder();
                builder.setEnabled(true);
                return builder.build();
            case 3:
                EventBuilder builder2 = EventBuilders.builder();
                builder2.setEnabled(true);
                builder2.setSampled(true);
                return builder2.build();
            case 4:
                ConfigBuilder builder3 = LevelConfigs.builder();
                builder3.level = 3;
                return builder3.create();
            case 5:
                TimerBuilder builder4 = TimerBuilders.builder();
                builder4.interval = 3;
                return builder4.build();
            case 6:
                CacheConfigBuilder builder5 = CacheBuilders.builder();
                builder5.setEnabled(true);
                return builder5.build();
            case 7:
                return new ActivityHolderFactory(0);
        }
        return true;
    }
}
