/*
 * Reapplies ChannelViewHolder.updateCardColors whenever the card gains or loses focus.
 */
package app.channels;

import android.content.Context;
import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final Context context;
    public final ChannelViewHolder holder;
    /**
     * Receives the live flag that ChannelAdapter.d computed when the card was bound. It is not
     * updated until d runs again and attaches a new listener.
     */
    public final boolean selected;

    public FocusChangeListener(ChannelViewHolder channelViewHolder, Context context, boolean selected) {
        this.holder = channelViewHolder;
        this.context = context;
        this.selected = selected;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        ChannelViewHolder.updateCardColors(this.holder, this.context, this.selected, hasFocus);
    }
}
