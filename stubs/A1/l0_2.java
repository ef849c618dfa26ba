// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder (b = getBindingAdapterPosition, -1 when unbound).
package A1;

import android.view.View;

public abstract class l0_2 {
    public final View itemView;
    int position = -1;

    public l0_2(View itemView) { this.itemView = itemView; }

    public final int b() { return position; }
}
