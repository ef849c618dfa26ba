/*
 * Deferred callback holding three untyped objects whose meaning depends on the mode; in mode 0
 * they are a pane, a channel and the main activity, and the pane is reset to show an error.
 */
package app.playback;

import android.widget.TextView;

import app.model.Channel;
import app.panes.Pane;
import com.valtario.playerapp1.MainActivity;
import com.valtario.playerapp1.R;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class PaneRefresher extends Lambda implements Function0 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public PaneRefresher(Object obj, Object obj2, Object obj3, int i) {
        super(0);
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third =obj3;
    }

    @Override
    public final Object invoke() {
        String str;
        switch (this.mode) {
            case 0:
                Pane pane = (Pane) first;
                Channel paneChannel = pane.channel;

                // The pane is reset only if it still shows the failed channel; a pane already
                // moved to another channel is left alone.
                if (Intrinsics.areEqual(paneChannel != null ? paneChannel.id : null, ((Channel) second).id)) {

                    pane.channel = null;
                    // The label is one-based: a pane with index 0 becomes "Pane 1".
                    str = "Pane " + (pane.index + 1);
                    TextView nameLabel = pane.titleView;
                    nameLabel.setText(str);
                    TextView statusView = pane.statusView;
                    MainActivity mainActivity = (MainActivity) this.third;


                    String string = mainActivity.getString(R.string.player_error);
                    statusView.setText(string);
                    // Volumes are recomputed after the pane has lost its channel.
                    mainActivity.updatePaneVolumes();
                }

                return Unit.INSTANCE;

            default:
                y3.m_2 client = ((q3.e_2) first).b;
                // checkNotNull throws if field b is null, before o is called.
                Intrinsics.checkNotNull(client);
                return client.o(((q3.j) second).a(), ((q3.a_2)third).h.d );
        }
    }
}
