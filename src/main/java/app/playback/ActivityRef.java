/*
 * Holds a MainActivity for use as a HostCallback; the reference is final and set once.
 */
package app.playback;

import com.valtario.playerapp1.MainActivity;

import hooks.HostCallback;

public final class ActivityRef implements HostCallback {

    public final MainActivity activity;

    public ActivityRef(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
