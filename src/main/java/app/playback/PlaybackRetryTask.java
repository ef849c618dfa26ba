/*
 * Runnable posted with a delay after a playback error; when it runs it checks that its channel is
 * still the one the supplier reports, and only then asks the main activity to start playback again
 * on the same player with the same loader and label.
 */
package app.playback;

import androidx.media3.exoplayer.ExoPlayer;

import app.model.Channel;
import com.valtario.playerapp1.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

// Retry opening a stream after a playback error.
// Retry in ' attempt * bufferDurationMillis',
// capped at 'bufferDurationMs'
public final class PlaybackRetryTask implements Runnable {

    public final Function0 currentChannelSupplier;
    public final Channel channel;
    public final MainActivity activity;
    public final ExoPlayer player;
    public final j1.e_2 streamLoader;
    public final String playerLabel;

    public PlaybackRetryTask(Function0 currentChannelSupplier,
                             Channel channel,
                             MainActivity activity,
                             s0.D_2 player,
                             j1.e_2  streamLoader,
                             String playerLabel) {
        this.currentChannelSupplier = currentChannelSupplier;
        this.channel = channel;
        this.activity = activity;
        this.player = player;
        this.streamLoader = streamLoader;
        this.playerLabel = playerLabel;
    }

    @Override
    public void run() {
        // request plays stream:

        Function0 getCurrentChannel = this.currentChannelSupplier;
        MainActivity mainActivity = this.activity;
        ExoPlayer exoPlayerString = this.player;
        String string = this.playerLabel;

        // The supplier is invoked when the task runs, not when it was scheduled, so a channel
        // switch during the delay drops this retry without removing anything from the handler.
        Channel currentChannel = (Channel) getCurrentChannel.invoke();
        if (Intrinsics.areEqual(currentChannel != null ? currentChannel.id : null, channel.id)) {
            // UnitProvider.FIRST only returns Unit when invoked, so this argument adds no
            // behaviour of its own.
            UnitProvider mode = UnitProvider.FIRST;
            int n = MainActivity.MAX_EPG_TIMELINE_ROWS;
            /** string: player label */
            mainActivity.startPlayback(exoPlayerString, streamLoader, channel, string, mode);
        }
    }
}
