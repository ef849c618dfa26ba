// Stand-in for an R8 lambda group used as a Guava Function (kind 6: extractor -> its class simple name).
package A0;

public class b_2 {
    public b_2(int kind) {
    }

    public Object apply(Object item) {
        return item.getClass().getSimpleName();
    }
}
