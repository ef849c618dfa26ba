// Stand-in for media3 Cue (e = line; a = buildUpon, whose builder has e = line, f = lineType).
package n0;

public class b_2 {
    public float e;
    public int f;

    public Builder a() {
        Builder builder = new Builder();
        builder.e = e;
        builder.f = f;
        return builder;
    }

    public static class Builder {
        public float e;
        public int f;

        public b_2 a() {
            b_2 cue = new b_2();
            cue.e = e;
            cue.f = f;
            return cue;
        }
    }
}
