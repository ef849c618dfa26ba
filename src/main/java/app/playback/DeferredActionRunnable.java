/*
 * Posted task whose behavior depends on kind. Kind 0 starts playback of a requested channel on a
 * player only if that player should still show that channel: the main player is checked against
 * the activity's current channel, and any other player against the channel of the pane holding it.
 * Other kinds flush and release an audio track; then, even if that throws, they notify a listener
 * through a handler when possible, signal a condition and decrement a shared counter under a lock.
 */
package app.playback;

import android.media.AudioTrack;
import android.os.Handler;

import androidx.media3.exoplayer.ExoPlayer;

import app.model.Channel;
import app.panes.Pane;

import com.valtario.playerapp1.MainActivity;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredActionRunnable implements Runnable {
    /**
     * The Object fields are cast differently per kind, so the arguments must match the branch kind
     * selects, or run() fails with ClassCastException.
     */
    public final int kind;
    public final Object player;
    public final Object owner;
    public final Object channel;
    public final Object callback;
    public final Object label;

    public DeferredActionRunnable(Object player, Object owner, Object channel, Object callback, Object label, int kind) {
        this.kind = kind;
        this.player = player;
        this.owner = owner;
        this.channel = channel;
        this.callback = callback;
        this.label = label;
    }

    @Override
    public final void run() {
        String paneChannelId = null;
        switch (this.kind) {
            case 0: {
                ExoPlayer exoPlayer = (ExoPlayer) this.player;
                MainActivity activity = (MainActivity) this.owner;
                Channel requestedChannel = (Channel) this.channel;
                String playerLabel = (String) this.label;
                s0.D_2 mainPlayer = activity.mainPlayer;
                String requestedId = requestedChannel.id;
                boolean stillCurrent;
                if (exoPlayer != mainPlayer) {
                    // Finds the pane holding this exact player instance (reference comparison);
                    // with no match, candidate ends as null and paneChannelId stays null.
                    Iterator iterator = activity.panes.iterator();
                    Object candidate;
                    do {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.next();
                    } while (((Pane) candidate).player != exoPlayer);
                    Pane pane = (Pane) candidate;
                    if (pane != null) {
                        Channel paneChannel = pane.channel;
                        if (paneChannel != null) {
                            paneChannelId = paneChannel.id;
                        }
                    }
                    stillCurrent = Intrinsics.areEqual(paneChannelId, requestedId);
                } else {
                    Channel currentChannel = activity.currentChannel;
                    // With no current channel, paneChannelId is still null here, so the check
                    // passes only if requestedId is null too, since Intrinsics.areEqual counts two
                    // nulls as equal.
                    stillCurrent = Intrinsics.areEqual(currentChannel != null ? currentChannel.id : paneChannelId, requestedId);
                }
                // Example: if the user moved from channel A to channel B before this ran, the
                // player's channel is now B, so A's request fails the check and nothing starts.
                if (stillCurrent) {
                    UnitProvider source = UnitProvider.SECOND;
                    activity.startPlayback(exoPlayer, (j1.e_2) this.callback, requestedChannel, playerLabel, source);
                }
                return;
            }
            default: {
                AudioTrack audioTrack = (AudioTrack) this.player;
                com.google.android.material.datepicker.h_2 listener = (com.google.android.material.datepicker.h_2) this.owner;
                Handler handler = (Handler) this.channel;
                u0.L_2 config = (u0.L_2) this.callback;
                O0.L_2 releasedCondition = (O0.L_2) this.label;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // Posting is skipped when there is no listener or when the handler's thread is
                    // no longer alive.
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new E0.p_2(listener, 14, config));
                    }
                    releasedCondition.d();
                    synchronized (u0.K_2.m0_3) {
                        // The decrement that reaches zero shuts down the shared static object and
                        // clears it; doing this under the lock keeps two concurrent releases from
                        // both seeing zero.
                        if (--u0.K_2.o0_3 == 0) {
                            u0.K_2.n0.shutdown();
                            u0.K_2.n0 = null;
                        }
                    }
                }
                return;
            }
        }
    }
}
