// Stand-in for androidx.emoji2.text.MetadataRepo.Node; compile only.
package a0;

import android.util.SparseArray;

public class s_2 {
    public SparseArray a;
    public v_2 b;
}
