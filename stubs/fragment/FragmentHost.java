// Stand-in for androidx.fragment.app.FragmentManager (back handling members only; compile only).
package fragment;

import androidx.activity.OnBackPressedDispatcher;
import app.playback.BackHandler;

public class FragmentHost {
    public BackHandler backCallback;
    public OnBackPressedDispatcher backDispatcher;

    public void executePendingActions(boolean force) { }
    public void popBackStackNow() { }
}
