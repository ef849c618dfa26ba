// Stand-in for media3 ParsableByteArray (a = bytesLeft).
package o0;

public class o_2 {
    /**
     * Always 0 here, unlike media3.
     */
    public int a() {
        return 0;
    }
}
