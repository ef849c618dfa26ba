// Stand-in for kotlin.collections.MapsKt.mapCapacity.
package collections;

public final class Maps {
    public static int mapCapacity(int n) { return kotlin.collections.MapsKt.mapCapacity(n); }
}
