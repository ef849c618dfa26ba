/*
 * Click handler with three behaviors chosen by mode. Mode 0 clears the search, closes the given
 * dialog, posts a follow-up task to the category list and refreshes the search state. Mode 1
 * selects the clicked pane and reports the selection when drawerLayout.n() is false and the multi
 * view is active. Any other mode passes the clicked item to the category adapter's click callback.
 */
package app.playback;

import A1.l0_2;

import android.view.View;

import app.channels.CategoryAdapter;
import app.channels.CategoryViewHolder;
import app.panes.Pane;

import com.valtario.playerapp1.MainActivity;

public final class PaneClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object owner;

    /**
     * The two-argument form always uses mode 1, with the pane as the target.
     */
    public PaneClickListener(Pane pane, MainActivity mainActivity) {
        this.mode = 1;
        this.target = pane;
        this.owner = mainActivity;
    }

    public PaneClickListener(Object owner, int mode, Object target) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object targetItem = this.target;
        Object ownerItem = this.owner;
        switch (mode) {
            case 0 -> {
                MainActivity activity = (MainActivity) ownerItem;
                h.f_2 appDialog = (h.f_2) targetItem;
                activity.searchQuery = "";
                activity.applySearch();
                appDialog.dismiss();
                MainActionRunnable task = new MainActionRunnable(activity, 9);
                activity.binding.categoryList.post(task);
                activity.updateSearchState();
            }
            case 1 -> {
                Pane pane = (Pane) targetItem;
                MainActivity activity = (MainActivity) ownerItem;
                int paneCount = activity.paneCount();
                int paneIndex = pane.index;
                // A pane whose index is at or past the current pane count is ignored, because the
                // layout may now have fewer panes than when this listener was created.
                if (paneIndex < paneCount) {
                    activity.selectPane(paneIndex);
                    if (!activity.binding.drawerLayout.n() && activity.viewMode == ViewMode.MULTI) {
                        activity.onPaneSelected();
                    }
                }
            }
            default -> {
                l0_2 holder = (CategoryViewHolder) ownerItem;
                CategoryAdapter adapter = (CategoryAdapter) targetItem;
                int position = holder.b();
                // A position of -1 is skipped instead of being used as a list index, which would
                // throw.
                if (position != -1) {
                    Object item = adapter.items.get(position);
                    adapter.internalClickListener.invoke(item);
                }
            }
        }
    }
}
