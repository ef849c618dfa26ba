// Stand-in for Guava ImmutableList (of track indices).
package z2;

import java.util.ArrayList;

/**
 * Mutable, unlike Guava's ImmutableList.
 */
public class g0_2 extends ArrayList<Object> {
}
