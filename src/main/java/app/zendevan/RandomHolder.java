package app.zendevan;

import platformrandom.PlatformRandomSource;

import sdk.SdkVersion;

public abstract class RandomHolder {
    public static final DefaultRandom INSTANCE = new DefaultRandom();
    public static final RandomSource source;

    static {
        // Below SDK 34 a thread-local java.util.Random is used instead of the platform source.
        Integer num = SdkVersion.sdkInt;
        // A null sdkInt counts as 34 or above and picks the platform source.
        source = (num == null || num.intValue() >= 34) ? new PlatformRandomSource() : new ThreadLocalRandomSource();
    }
}
