/*
 * Top-level tabs of the main screen, each carrying a fixed upper-case label.
 */
package app.playback;

public enum MainTab {
    LIVE("LIVE TV"),
    MOVIES("MOVIES"),
    FAVORITES("FAVORITES"),
    RADIO("RADIO");

    public final String label;

    MainTab(String label) {
        this.label = label;
    }
}
