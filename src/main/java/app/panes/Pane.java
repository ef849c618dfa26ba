package app.panes;

import android.view.View;
import android.widget.TextView;

import app.model.Channel;

/**
 * One of the four multi-view panes: its own player, data source factory, views and watchdog state.
 */
public final class Pane {
    public final int index;
    /**
     * Each pane has its own player and factory, so request headers set for one pane's channel stay
     * with that pane.
     */
    public final s0.D_2 player;
    public final j1.e_2 dataSourceFactory;
    public final View root;
    public final TextView titleView;
    public final TextView statusView;
    public final TextView countView;
    public final WatchState watchState = new WatchState();
    /**
     * null means the pane is empty; such a pane is muted and skipped on resume.
     */
    public Channel channel;

    public Pane(int index, s0.D_2 player, j1.e_2 dataSourceFactory, View root, TextView titleView, TextView statusView, TextView countView) {
        this.index = index;
        this.player = player;
        this.dataSourceFactory = dataSourceFactory;
        this.root = root;
        this.titleView = titleView;
        this.statusView = statusView;
        this.countView = countView;
    }
}
