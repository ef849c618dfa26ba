// Stand-in for kotlin.text.MatcherMatchResult$groupValues$1 (anonymous List of group texts).
package text;

import java.util.AbstractList;
import java.util.List;

public final class GroupValueList extends AbstractList<String> {
    private final List<String> v;

    GroupValueList(List<String> v) { this.v = v; }

    public String get(int i) { return v.get(i); }
    public int size() { return v.size(); }
}
