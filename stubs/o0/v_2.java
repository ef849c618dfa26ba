// Stand-in for media3 Util (a = SDK_INT, b = binarySearchCeil).
package o0;

import android.os.Build;
import java.util.Arrays;

public final class v_2 {
    public static final int a = Build.VERSION.SDK_INT;

    public static int b(long[] array, long value, boolean inclusive) {
        // Among equal values media3 picks the last; this may not.
        int index = Arrays.binarySearch(array, value);
        return index < 0 ? ~index : inclusive ? index : index + 1;
    }
}
