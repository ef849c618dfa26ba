// Stand-in for androidx.transition.ViewUtilsBase (f0 = setLeftTopRightBottom, X = setTransitionVisibility).
package E1;

import android.view.View;

public class D_2 {
    public void f0(View v, int left, int top, int right, int bottom) { v.setLeftTopRightBottom(left, top, right, bottom); }
    public void X(View v, int visibility) { v.setTransitionVisibility(visibility); }
}
