/*
 * Watches one player, either the main player or a pane's player, and keeps the screen and the
 * retry bookkeeping in step with it. b() reacts to the ready state: it hides the main loading
 * overlay, resets the retry count kept in paneLabels under channelKey, and shows the channel name.
 * k() reacts to errors: it logs, names the error code, and either gives up with a toast and the
 * exhausted callback or stores the raised count, shows a retrying title and posts a
 * PlaybackRetryTask whose delay grows with the count.
 */
package app.playback;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;

import app.databinding.MainBinding;
import app.model.Channel;
import app.panes.Pane;
import com.valtario.playerapp1.MainActivity;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class PlayerErrorListener implements l0.P_2 {
    /**
     * Compared by identity with mainActivity.mainPlayer and with each pane's player to decide
     * which labels to change.
     */
    public final ExoPlayer player;
    public final MainActivity activity;
    /**
     * Key for this player's entries in paneLabels and bufferingStartTimes, and the prefix of log
     * and toast text.
     */
    public final String channelKey;
    public final Function0 currentChannelSupplier;
    /**
     * Invoked when the retry limit is passed or no channel remains; no retry is scheduled for that
     * error.
     */
    public final Function0 onRetriesExhausted;
    /**
     * Passed unchanged to each PlaybackRetryTask so the retry reopens the stream through the same
     * loader.
     */
    public final j1.e_2 streamLoader;

    public PlayerErrorListener(s0.D_2 exoPlayer,
                               MainActivity mainActivity,
                               String groupTag,
                               Function0 action,
                               Function0 action2,
                               j1.e_2 cacheDataSourceFactory) {
        this.player = exoPlayer;
        this.activity = mainActivity;
        this.channelKey = groupTag;
        this.currentChannelSupplier = action;
        this.onRetriesExhausted = action2;
        this.streamLoader = cacheDataSourceFactory;
    }

    @Override
    public final void b(int playbackState) {
        // Only state 3, Media3's ready state, is handled; every other state returns at once.
        if (playbackState != 3) {
            return;
        }
        MainActivity mainActivity = this.activity;
        // The loading overlay belongs to the main view, so it is hidden only when this listener
        // watches the main player; 8 is View.GONE.
        if (mainActivity.mainPlayer == this.player) {
            MainBinding mainBinding = mainActivity.binding;
            if (mainBinding != null) {
                View view = mainBinding.playerLoadingOverlay;
                Intrinsics.checkNotNullExpressionValue(view, "playerLoadingOverlay");
                view.setVisibility(8);

                MainBinding mainBinding2 = mainActivity.binding;
                if (mainBinding2 != null) {
                    mainBinding2.playerView.f();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        // Reaching ready resets the retry count to 0, so the next error backs off from the first
        // step again, and drops any recorded buffering start.
        mainActivity.paneLabels.put(this.channelKey, 0);
        mainActivity.bufferingStartTimes.remove(this.channelKey);

        Channel channel = (Channel) this.currentChannelSupplier.invoke();
        // With no current channel nothing is relabelled, though the counters above have already
        // been reset.
        if (channel != null) {
            ExoPlayer exoPlayer = this.player;

            if (exoPlayer != mainActivity.mainPlayer) {

                // A pane player is matched to its pane by identity; if no pane owns this player,
                // or that pane has no title view, the method ends without relabelling.
                Pane pane2 = null;
                TextView titleView = null;
                Iterable it = mainActivity.panes;
                if (it != null) {
                    Iterator it2 = it.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        Pane pane = (Pane) it2.next();
                        if (pane.player == exoPlayer) {
                            pane2 = pane;
                            break;
                        }
                    }
                    if (pane2 != null) {
                        titleView = pane2.titleView;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("panes");
                    throw null;
                }

                if (titleView == null) {
                    return;
                }
                titleView.setText(channel.name);

            } else {
                MainBinding mainBinding3 = mainActivity.binding;
                if (mainBinding3 != null) {
                    mainBinding3.channelTitle.setText(channel.name);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Artwork is refreshed only for the main player; pane players get a title change
                // alone.
                mainActivity.updateRadioArtwork(channel);
            }
        }
    }

    @Override
    public final void k(l0.L_2 playbackException) {
        String string;
        // checkNotNullParameter throws on a null error before anything is logged or counted.
        Intrinsics.checkNotNullParameter(playbackException, "error");

        String channelKey = this.channelKey;
        Log.e("MainActivity", channelKey + " error", playbackException);
        Channel channel = (Channel) this.currentChannelSupplier.invoke();
        MainActivity mainActivity = this.activity;
        // The count is the stored value plus one, or 1 when nothing is stored; a stored 2 makes
        // this attempt 3.
        Integer getIncrement = (Integer) mainActivity.paneLabels.get(channelKey);
        int retryCount = (getIncrement != null ? getIncrement : 0) + 1;
        // The numeric code is turned into a readable name used only in the toast; the retry
        // decision below does not depend on it.
        switch (playbackException.m) {
            case -3:
                string = "ERROR_CODE_BAD_VALUE";
                break;
            case 1004:
                string = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                break;
            case 1003:
                string = "ERROR_CODE_TIMEOUT";
                break;
            case 1001:
                string = "ERROR_CODE_REMOTE_ERROR";
                break;
            case 1000:
                string = "ERROR_CODE_UNSPECIFIED";
                break;
            case 1002:
                string = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                break;
            case -110:
                string = "ERROR_CODE_CONTENT_ALREADY_PLAYING";
                break;
            case -100:
                string = "ERROR_CODE_DISCONNECTED";
                break;
            case -109:
                string = "ERROR_CODE_END_OF_PLAYLIST";
                break;
            case -102:
                string = "ERROR_CODE_AUTHENTICATION_EXPIRED";
                break;
            case -104:
                string = "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
                break;
            case -2:
                string = "ERROR_CODE_INVALID_STATE";
                break;
            case -106:
                string = "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
                break;
            case -6:
                string = "ERROR_CODE_NOT_SUPPORTED";
                break;
            case -105:
                string = "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
                break;
            case 5001:
                string = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                break;
            case -4:
                string = "ERROR_CODE_PERMISSION_DENIED";
                break;
            case -103:
                string = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
                break;
            case -108:
                string = "ERROR_CODE_SETUP_REQUIRED";
                break;
            case -107:
                string = "ERROR_CODE_SKIP_LIMIT_REACHED";
                break;
            case 5002:
                string = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                break;
            case 2000:
                string = "ERROR_CODE_IO_UNSPECIFIED";
                break;
            case 2001:
                string = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                break;
            case 2002:
                string = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                break;
            case 2003:
                string = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                break;
            case 2004:
                string = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                break;
            case 2005:
                string = "ERROR_CODE_IO_FILE_NOT_FOUND";
                break;
            case 2006:
                string = "ERROR_CODE_IO_NO_PERMISSION";
                break;
            case 2008:
                string = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                break;
            case 2007:
                string = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                break;
            case 3001:
                string = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                break;
            case 3002:
                string = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                break;
            case 3003:
                string = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                break;
            case 3004:
                string = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                break;
            case 4003:
                string = "ERROR_CODE_DECODING_FAILED";
                break;
            case 4004:
                string = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                break;
            case 4005:
                string = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                break;
            case 7001:
                string = "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
                break;
            case 6008:
                string = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                break;
            case 6006:
                string = "ERROR_CODE_DRM_SYSTEM_ERROR";
                break;
            case 6000:
                string = "ERROR_CODE_DRM_UNSPECIFIED";
                break;
            case 6005:
                string = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                break;
            case 6001:
                string = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                break;
            case 6007:
                string = "ERROR_CODE_DRM_DEVICE_REVOKED";
                break;
            case 6002:
                string = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                break;
            case 6003:
                string = "ERROR_CODE_DRM_CONTENT_ERROR";
                break;
            case 6004:
                string = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                break;
            case 7000:
                string = "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
                break;
            case 5003:
                string = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
                break;
            case 5004:
                string = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
                break;
            case 4001:
                string = "ERROR_CODE_DECODER_INIT_FAILED";
                break;
            case 4002:
                string = "ERROR_CODE_DECODER_QUERY_FAILED";
                break;
            case 4006:
                string = "ERROR_CODE_DECODING_RESOURCES_RECLAIMED";
                break;
            default:
                string = "invalid error code";
                // Codes not listed read "invalid error code", except those at or above 1000000,
                // which read "custom error code"; 1000005 gives the latter and 9999 the former.
                if (playbackException.m >= 1000000) {
                    string = "custom error code";
                    break;
                }
                break;
        }

        // These calls on the player run before the retry decision, so both the give-up path and
        // the retry path follow them.
        ExoPlayer exoPlayer = this.player;
        s0.D_2 ePlayer = (s0.D_2) exoPlayer;
        ((s0.D_2) exoPlayer).R(false);
        ePlayer.W();
        ((U0.d_2)exoPlayer).b();


        // maxBufferBytes serves as the retry limit: with a limit of 3, the fourth consecutive
        // error gives up. A null channel gives up at once, whatever the count.
        if (channel == null || retryCount > mainActivity.maxBufferBytes) {

            // End of retry

            mainActivity.paneLabels.put(channelKey, 0);
            // The count was put back to 0 just before, so a later playback under this key starts
            // its backoff from the first step.
            this.onRetriesExhausted.invoke();
            // Duration 0 is Toast.LENGTH_SHORT; the message carries the key and the code name
            // chosen above.
            Toast.makeText(mainActivity, channelKey + " playback error: " + string, 0).show();
            return;
        }
        // The raised count is stored before scheduling, so an error during the retry continues
        // from it instead of starting over.
        mainActivity.paneLabels.put(channelKey, Integer.valueOf(retryCount));
        Pane pane3 = null;
        s0.D_2 exoPlayer2 = (s0.D_2) exoPlayer;
        String str2 = channel.name;
        // Pane players show "Retrying:" in their pane title and the main player shows
        // "Reconnecting:" in the main channel title; a pane player with no matching pane gets no
        // label but is still retried.
        if (exoPlayer2 != mainActivity.mainPlayer) {
            Iterable it3 = mainActivity.panes;
            if (it3 != null) {
                Iterator it4 = it3.iterator();
                while (true) {
                    if (!it4.hasNext()) {
                        break;
                    }
                    Pane pane4 = (Pane) it4.next();
                    if (pane4.player == exoPlayer2) {
                        pane3 = pane4;
                        break;
                    }
                }
                if (pane3 != null && pane3.titleView != null) {
                    pane3.titleView.setText("Retrying: " + str2);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("panes");
                throw null;
            }
        } else {
            MainBinding mainBinding4 = mainActivity.binding;
            if (mainBinding4 != null) {
                mainBinding4.channelTitle.setText("Reconnecting: " + str2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        Handler handler = mainActivity.mainHandler;
        String str3 = this.channelKey;
        // The delay grows linearly with the count and is capped: with bufferDurationMillis 2000
        // and bufferDurationMs 5000, attempts 1, 2 and 3 wait 2000, 4000 and 5000 ms.
        long min = Math.min(mainActivity.bufferDurationMillis * ((long) retryCount), mainActivity.bufferDurationMs);

        // Schedule the next attempt after the backoff delay.
        Function0 action = this.currentChannelSupplier;

        // channelKey becomes the task's playerLabel, and the same supplier is passed on so the
        // task can check the channel again when it fires.
        handler.postDelayed(new PlaybackRetryTask(action,
                                                  channel,
                                                  mainActivity,
                                                  (s0.D_2) exoPlayer,
                                                  this.streamLoader,
                                                  str3), min);
    }
}
