/*
 * Deferred callback on the main activity whose mode picks one of three results: whether the device
 * counts as a TV, the current channel, or an unconditional reset of the main view to an error
 * state.
 */
package app.playback;

import app.databinding.MainBinding;
import com.valtario.playerapp1.MainActivity;
import com.valtario.playerapp1.R;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class MainActivityTask extends Lambda implements Function0 {
    public final int mode;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int i) {
        super(0);
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        // Mode 1 reads currentChannel each time it is invoked, so it follows channel changes made
        // after this object was built.
        switch (this.mode) {
            case 0:
                // Either the leanback software feature or the television hardware feature is
                // enough to return true; the result is false only when both are missing.
                if (!this.activity.getPackageManager().hasSystemFeature("android.software.leanback")) {
                    if (!this.activity.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                        return false;
                    }
                }
                return true;

            case 1:
                return this.activity.currentChannel;

            default:
                // Unlike ChannelErrorClearer mode 0, this clears the current channel without
                // checking which channel failed.
                MainActivity mainActivity = this.activity;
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
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return Unit.INSTANCE;
        }
    }
}
