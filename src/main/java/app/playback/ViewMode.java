/*
 * Single-player and four-pane playback modes, each with its label text.
 */
package app.playback;

public enum ViewMode {
    SINGLE("FULL SCREEN"),
    MULTI("4 VIEW");

    public final String label;

    ViewMode(String label) {
        this.label = label;
    }
}
