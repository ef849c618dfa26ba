// Stand-in for kotlin.random.Random.Default (only constructed by RandomHolder).
package app.zendevan;

public final class DefaultRandom {
}
