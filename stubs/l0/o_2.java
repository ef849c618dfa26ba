// Stand-in for media3 Format.Builder (m = sampleMimeType, r = subsampleOffsetUs).
package l0;

public class o_2 {
    public String m;
    public long r;
}
