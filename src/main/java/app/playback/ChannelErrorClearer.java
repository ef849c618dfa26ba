/*
 * Deferred callback bound to the main activity and one channel; invoke() either shows a
 * playback-error state for that channel or reopens its stream, depending on the mode fixed when it
 * is built.
 */
package app.playback;

import app.databinding.MainBinding;
import app.model.Channel;
import com.valtario.playerapp1.MainActivity;
import com.valtario.playerapp1.R;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ChannelErrorClearer extends Lambda implements Function0 {

    public final int mode;
    public final MainActivity activity;
    public final Channel channel;

    /**
     * The Lambda super call takes the arity, 0 here because invoke() takes no arguments.
     */
    public ChannelErrorClearer(MainActivity mainActivity, Channel channel, int i) {
        super(0);
        this.mode = i;
        this.activity = mainActivity;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        // Mode 0 reports an error for the bound channel; every other mode hands the channel to
        // MainActivity.selectStream.
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                Channel channel = mainActivity.currentChannel;
                String str2 = channel != null ? channel.id : null;
                String str3 = this.channel.id;
                // Ids are compared null-safely, so if the user has moved to another channel, or to
                // none, a late error for this channel leaves the screen as it is.
                if (Intrinsics.areEqual(str2, str3 )) {
                    mainActivity.currentChannel = null;
                    mainActivity.updateRadioArtwork(null);
                    MainBinding mainBinding = mainActivity.binding;
                    if (mainBinding != null) {
                        mainBinding.channelTitle.setText("Playback error");
                        MainBinding mainBinding2 = mainActivity.binding;
                        if (mainBinding2 != null) {
                            String rd = mainActivity.getString(R.string.player_error);
                            mainBinding2.channelStatus.setText(rd);
                        } else {
                            // Reading binding before it is set raises Kotlin's
                            // uninitialized-property exception rather than a plain
                            // NullPointerException.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return Unit.INSTANCE;

            default:
                MainActivity.selectStream(this.activity, this.channel);
                return Unit.INSTANCE;
        }
    }
}
