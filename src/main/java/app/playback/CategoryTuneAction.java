/*
 * Deferred action with two forms: one opens a category by name on the activity, the other clears a
 * pane's channel, resets its title and status text, and tells the activity the panes changed. Each
 * call returns Unit.
 */
package app.playback;

import com.valtario.playerapp1.MainActivity;
import com.valtario.playerapp1.R;

import app.channels.CategoryItem;
import app.panes.Pane;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CategoryTuneAction extends Lambda implements Function0 {
    public final int kind;
    public final Object payload;
    public final MainActivity activity;

    public CategoryTuneAction(Pane pane, MainActivity mainActivity) {
        super(0);
        this.kind = 1;
        this.payload = pane;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CategoryItem categoryItem = (CategoryItem) this.payload;
                MainActivity.openCategory(this.activity, categoryItem.name);
                return Unit.INSTANCE;
            default:
                Pane pane = (Pane) this.payload;
                pane.channel = null;
                // Titles are one-based, so the pane at index 0 shows as "Pane 1".
                String str = "Pane " + (pane.index + 1);
                pane.titleView.setText(str);
                Object obj = this.activity;
                pane.statusView.setText(((MainActivity) obj).getString(R.string.pane_select_channel));
                ((MainActivity) obj).onPanesChanged();
                return Unit.INSTANCE;
        }
    }

    public CategoryTuneAction(MainActivity mainActivity, CategoryItem categoryItem) {
        super(0);
        this.kind = 0;
        this.activity = mainActivity;
        this.payload = categoryItem;
    }
}
