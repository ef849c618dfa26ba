// Stand-in for kotlin.random.jdk8.PlatformThreadLocalRandom as the app's RandomSource (hands on to it).
package platformrandom;

import java.util.Random;

public final class PlatformRandomSource extends app.zendevan.RandomSource {
    private final kotlin.random.jdk8.PlatformThreadLocalRandom r = new kotlin.random.jdk8.PlatformThreadLocalRandom();

    @Override
    public Random getRandom() { return r.getImpl(); }
}
