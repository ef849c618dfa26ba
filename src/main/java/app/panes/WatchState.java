package app.panes;

/**
 * What the player watchdog remembers of one player: the id of the channel it last checked, so a
 * new channel does not inherit the old one's buffering time.
 */
public final class WatchState {
    /**
     * null when no channel was playing at the last check.
     */
    public String channelId;
}
