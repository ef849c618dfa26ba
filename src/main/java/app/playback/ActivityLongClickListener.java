/*
 * Long-press handler that clears the activity's search query and reapplies the search, returning
 * true so the long press counts as handled.
 */
package app.playback;

import android.view.View;

import com.valtario.playerapp1.MainActivity;

public final class ActivityLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;

    public ActivityLongClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.searchQuery = "";
        mainActivity.applySearch();
        return true;
    }
}
