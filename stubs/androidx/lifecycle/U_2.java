// Stand-in for androidx.lifecycle.ViewModelStoreOwner; compile only.
package androidx.lifecycle;

public interface U_2 {
}
