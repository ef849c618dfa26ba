// Stand-in for androidx.activity.OnBackPressedDispatcher: the last enabled BackHandler gets the press, else the fallback (finish).
package androidx.activity;

import app.playback.BackHandler;
import java.util.ArrayList;

public final class OnBackPressedDispatcher {
    private final Runnable fallback;
    private final ArrayList<BackHandler> callbacks = new ArrayList<>();

    public OnBackPressedDispatcher(Runnable fallback) { this.fallback = fallback; }

    public void addCallback(BackHandler callback) { callbacks.add(callback); }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            BackHandler h = callbacks.get(i);
            if (h.enabled) { h.a(); return; }
        }
        fallback.run();
    }
}
