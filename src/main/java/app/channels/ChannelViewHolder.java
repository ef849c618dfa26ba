/*
 * Binds one channel card and holds the helpers that ChannelAdapter and its listeners share. These
 * cover looking up the row's channel on click, converting dp to pixels and choosing card colours
 * from the live and focus states.
 */
package app.channels;

import A1.l0_2;

import app.databinding.ChannelItemBinding;

import android.content.Context;

import com.google.android.material.card.MaterialCardView;
import com.valtario.playerapp1.R;

public final class ChannelViewHolder extends l0_2 {
    public final ChannelAdapter adapter;
    public final ChannelItemBinding binding;

    public ChannelViewHolder(ChannelAdapter channelAdapter, ChannelItemBinding channelItemBinding) {
        super((MaterialCardView) channelItemBinding.root);
        this.adapter = channelAdapter;
        this.binding = channelItemBinding;
    }

    /**
     * Looks up the channel at the current b() value and passes it to clickListener, doing nothing
     * when that value is -1.
     */
    public static final void onItemClick(ChannelViewHolder channelViewHolder, ChannelAdapter channelAdapter) {
        int position = channelViewHolder.b();
        if (position != -1) {
            channelAdapter.clickListener.invoke(channelAdapter.channels.get(position));
        }
    }

    public final int dpToPx(int dp) {
        // The result is truncated, not rounded. At density 1.5, 94 dp gives 141 px.
        return (int) (dp * ((MaterialCardView) this.binding.root).getResources().getDisplayMetrics().density);
    }

    /**
     * Focus wins for the background. The accent stroke shows when the card is live or focused. The
     * stroke width is 4 when live, otherwise 3 when focused, otherwise 1. A focused live card
     * therefore gets the focused background with a width-4 accent stroke.
     */
    public static final void updateCardColors(ChannelViewHolder channelViewHolder, Context context, boolean live, boolean focused) {
        MaterialCardView materialCardView = (MaterialCardView) channelViewHolder.binding.root;
        materialCardView.setCardBackgroundColor(E.b_2.a(context, focused ? R.color.card_background_focused : live ? R.color.card_background_live : R.color.card_background));
        materialCardView.setStrokeColor(E.b_2.a(context, (live || focused) ? R.color.accent_focus : R.color.card_stroke));
        materialCardView.setStrokeWidth(live ? 4 : focused ? 3 : 1);
    }
}
