// Stand-in for androidx.lifecycle.ViewModelStore; compile only.
package androidx.lifecycle;

public class T_2 {
    public final java.util.Map a = new java.util.LinkedHashMap();
}
