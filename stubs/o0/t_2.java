// Stand-in for media3 TimestampAdjuster (c = lastUnadjustedTimestampUs, b = timestampOffsetUs, d = getFirstSampleTimestampUs).
package o0;

public class t_2 {
    public long b = -9223372036854775807L, c = -9223372036854775807L;

    public long d() {
        // Always unset here, unlike media3.
        return -9223372036854775807L;
    }
}
