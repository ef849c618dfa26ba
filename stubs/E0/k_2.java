// Stand-in for an R8 lambda group (kind 14: WebVTT cue comparator); compile only.
package E0;

import java.util.Comparator;

public class k_2 implements Comparator<Object> {
    public k_2(int kind) {
    }

    @Override
    public int compare(Object a, Object b) {
        return 0;
    }
}
