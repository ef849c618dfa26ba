// Stand-in for Guava MultimapBuilder (treeKeys().arrayListValues()) and ImmutableList.builder().
package collect;

public class ImmutableListFactory {
    public ImmutableListFactory(MultimapSpec spec) {
    }

    public static ImmutableListBuilder builder() {
        return new ImmutableListBuilder();
    }

    public ListValues withListValues() {
        return new ListValues();
    }

    public static class ListValues {
        public MultimapBuilderImpl create() {
            return new MultimapBuilderImpl();
        }
    }
}
