// Stand-in for media3 DefaultExtractorInput (p = position, r = peek position); compile only.
package O0;

public class l_2 {
    public long p;
    public int r;

    public l_2(q0.h_2 dataReader, long position, long length) {
        p = position;
    }
}
