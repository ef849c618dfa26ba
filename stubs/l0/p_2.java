// Stand-in for media3 Format (s = subsampleOffsetUs, a = buildUpon).
package l0;

public class p_2 {
    public final String m;
    public final long s;

    public p_2(o_2 builder) {
        m = builder.m;
        s = builder.r;
    }

    public o_2 a() {
        o_2 builder = new o_2();
        builder.m = m;
        builder.r = s;
        return builder;
    }
}
