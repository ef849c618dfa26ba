// Stand-in for Guava ImmutableList.Builder (second name).
package collect;

public class ImmutableListBuilder extends ListBuilder {
}
