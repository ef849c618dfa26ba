/*
 * Task that puts a channel into one pane of the multi view, then reselects the current pane and
 * redraws the panes; it is posted to run later, so it first checks that the state it was made for
 * still holds.
 */
package app.playback;

import app.model.Channel;

import com.valtario.playerapp1.MainActivity;

public final class ChannelSwitchRunnable implements Runnable {
    public final MainActivity activity;
    public final int index;
    public final int position;
    public final Channel channel;

    public ChannelSwitchRunnable(MainActivity mainActivity, int index, int position, Channel channel) {
        this.activity = mainActivity;
        this.index = index;
        this.position = position;
        this.channel = channel;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        // Only apply if still in multi view and no newer request replaced this one.
        if (mainActivity.viewMode == ViewMode.MULTI) {
            int requestId = mainActivity.multiRequestId;
            if (this.index == requestId) {
                int paneCount = mainActivity.paneCount();
                int pos = this.position;
                // The pane count can shrink before the task runs; a position at or past it is
                // ignored instead of being assigned.
                if (pos < paneCount) {
                    mainActivity.assignChannelToPane(pos, this.channel);
                    mainActivity.selectPane(mainActivity.selectedPane);
                    mainActivity.renderPanes(true);
                }
            }
        }
    }
}
