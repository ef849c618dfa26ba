// Stand-in for media3 Extractor (m = sniff, l = getSniffFailureDetails, g = init).
package O0;

import java.io.IOException;

public interface p_2 {
    boolean m(l_2 input) throws IOException;

    Iterable l();

    void g(r_2 output);
}
