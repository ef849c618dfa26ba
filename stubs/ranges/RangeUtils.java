// Stand-in for kotlin.ranges.RangesKt.coerceIn.
package ranges;

public final class RangeUtils {
    public static int coerceIn(int v, int min, int max) { return kotlin.ranges.RangesKt.coerceIn(v, min, max); }
}
