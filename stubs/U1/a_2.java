// Stand-in for coil.target.ImageViewTarget.
package U1;

import android.widget.ImageView;

public class a_2 {
    public final ImageView n;

    public a_2(ImageView view) { this.n = view; }
}
