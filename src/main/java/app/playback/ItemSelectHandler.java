/*
 * Click handler shared by category rows, channel rows and a character helper, chosen by kind.
 * Gated categories and channels open a PIN dialog unless multi-view is active; otherwise the
 * category opens or the stream is selected directly.
 */
package app.playback;

import com.valtario.playerapp1.MainActivity;

import app.channels.CategoryItem;
import app.model.Channel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class ItemSelectHandler extends Lambda implements Function1 {
    public final int kind;
    public final MainActivity activity;

    public ItemSelectHandler(MainActivity mainActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object item) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                CategoryItem category = (CategoryItem) item;
                Intrinsics.checkNotNullParameter(category, "category");
                MainTab modeOfMode = mainActivity.categoryMode;
                MainTab mode = MainTab.MOVIES;
                String name = category.name;
                // The PIN gate applies only on the movies tab, only when the normalized name is
                // one of the five listed keys, and only outside multi-view; failing any one of
                // these opens the category at once.
                if (modeOfMode != mode || !CollectionsKt.listOf(new String[]{"VIVAMAX", "VIVA",
                        "VIVAMAXMOVIES", "VIVAMAXMOVIE", "VIVAMAXVOD"}).contains(MainActivity.normalizeKey(name))
                        || mainActivity.isMultiViewActive) {
                    MainActivity.openCategory(mainActivity, name);
                    return Unit.INSTANCE;
                }
                // The dialog gets a kind-0 CategoryTuneAction, which opens this category by name
                // when invoked.
                MainActivity.showPinDialog(mainActivity, new CategoryTuneAction(mainActivity, category));
                return Unit.INSTANCE;
            case 1:
                Channel channel = (Channel) item;
                Intrinsics.checkNotNullParameter(channel, "channel");
                int i = MainActivity.MAX_EPG_TIMELINE_ROWS;
                // Outside multi-view, channels flagged by the activity's static check go through
                // the PIN dialog with a ChannelErrorClearer; all others are selected directly.
                if (MainActivity.isVivaMax(channel) && !mainActivity.isMultiViewActive) {
                    MainActivity.showPinDialog(mainActivity, new ChannelErrorClearer(mainActivity, channel, 1));
                    return Unit.INSTANCE;
                }
                MainActivity.selectStream(mainActivity, channel);
                return Unit.INSTANCE;
            default:
                // Decodes one character with the activity's XOR key.
                return String.valueOf((char) (((Number) item).intValue() ^ mainActivity.maxPanes));
        }
    }
}
