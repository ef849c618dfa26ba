// Stand-in for androidx.recyclerview.widget.RecyclerView: a vertical list holding one bound child per adapter item (f0 = scrollToPosition).
package androidx.recyclerview.widget;

import A1.K_2;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public RecyclerView(Context context, AttributeSet attrs) { super(context, attrs); setOrientation(VERTICAL); }

    public void setAdapter(K_2 adapter) { adapter.show(this); }

    public void f0(int position) {
        View child = getChildAt(position);
        if (child != null) scrollTo(0, child.getTop());
    }
}
