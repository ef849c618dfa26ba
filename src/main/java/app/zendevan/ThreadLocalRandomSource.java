/*
 * Supplies the Random for the calling thread from a kind-0 ThreadLocalRandomDate, so each thread
 * builds one instance and then reuses it.
 */
package app.zendevan;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomSource {
    public final ThreadLocalRandomDate randomStore = new ThreadLocalRandomDate(0);

    @Override
    public final Random getRandom() {
        Object obj = this.randomStore.get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (Random) obj;
    }
}
