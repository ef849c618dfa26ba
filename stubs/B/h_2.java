// Stand-in for androidx.emoji2.text.MetadataRepo (o = root node); compile only.
package B;

public class h_2 {
    public Object o;
}
