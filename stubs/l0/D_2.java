// Stand-in for media3 MediaItem (b = localConfiguration, whose c = drmConfiguration).
package l0;

public class D_2 {
    public Local b;

    public static class Local {
        public w_2 c;
    }
}
