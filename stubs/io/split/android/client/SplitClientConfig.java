// Stand-in for Split's SplitClientConfig: the settings the app passes to SplitFactoryBuilder.
package io.split.android.client;

public class SplitClientConfig {
    private final int impressionsRefreshRate;
    private final int blockUntilReady;

    private SplitClientConfig(Builder builder) {
        this.impressionsRefreshRate = builder.impressionsRefreshRate;
        this.blockUntilReady = builder.blockUntilReady;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int impressionsRefreshRate() {
        return impressionsRefreshRate;
    }

    /** Milliseconds before SDK_READY_TIMED_OUT; 0 or less never times out. */
    public int blockUntilReady() {
        return blockUntilReady;
    }

    /**
     * Only two settings exist here, while Split's builder offers many more, such as the refresh
     * rates of features and segments.
     */
    public static class Builder {
        private int impressionsRefreshRate = 1800;
        private int blockUntilReady = -1;

        public Builder impressionsRate(int seconds) {
            impressionsRefreshRate = seconds;
            return this;
        }

        public Builder ready(int millis) {
            blockUntilReady = millis;
            return this;
        }

        public SplitClientConfig build() {
            return new SplitClientConfig(this);
        }
    }
}
