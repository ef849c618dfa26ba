// Stand-in for coil's VALID_TRANSFORMATION_CONFIGS; compile only.
package W1;

import android.graphics.Bitmap;
import java.util.Set;

public final class f_2 {
    public static final Set<Bitmap.Config> a = Set.of(Bitmap.Config.ARGB_8888);
}
