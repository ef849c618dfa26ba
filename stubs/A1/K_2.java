// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter (a = getItemCount, d = onBindViewHolder, e = onCreateViewHolder, c = notifyDataSetChanged).
package A1;

import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class K_2 {
    private final LinkedHashMap<ViewGroup, List<l0_2>> shown = new LinkedHashMap<>();

    public abstract int a();
    public abstract void d(l0_2 holder, int position);
    public abstract l0_2 e(ViewGroup parent);

    public final void c() { for (ViewGroup p : new ArrayList<>(shown.keySet())) show(p); }

    // (Re)builds the children of a list this adapter is set on: one new holder per item, created and bound.
    public final void show(ViewGroup parent) {
        hide(parent);
        List<l0_2> holders = new ArrayList<>();
        shown.put(parent, holders);
        // Binds every item at once, unlike RecyclerView, which binds only visible ones.
        for (int i = 0, n = a(); i < n; i++) {
            l0_2 h = e(parent);
            h.position = i;
            d(h, i);
            holders.add(h);
            parent.addView(h.itemView);
        }
    }

    public final void hide(ViewGroup parent) {
        List<l0_2> old = shown.remove(parent);
        if (old != null) for (l0_2 h : old) h.position = -1;
        parent.removeAllViews();
    }
}
