// Stand-in for media3-ui PlayerControlView track-selection adapter (h = onTrackSelected; e = its control view holding popup w).
package x1;

import android.widget.PopupWindow;

public class p_2 {
    public Controls e;

    public void h(String subtext) {
    }

    public static class Controls {
        public PopupWindow w;
    }
}
