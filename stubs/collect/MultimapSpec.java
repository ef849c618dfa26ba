// Stand-in for Guava's natural-order key spec.
package collect;

public class MultimapSpec {
    public static final MultimapSpec DEFAULT = new MultimapSpec();
}
