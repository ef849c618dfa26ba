/*
 * Serves as the tap handler for every clickable part of a channel card. kind tells which part it
 * is attached to. The channel is read from the adapter's list at click time, by the holder's b()
 * value, so it follows the row's current position rather than the one at bind time.
 */
package app.channels;

import android.view.View;

public final class ChannelClickListener implements View.OnClickListener {
    public final int kind;
    public final ChannelViewHolder holder;
    public final ChannelAdapter adapter;

    public ChannelClickListener(ChannelViewHolder channelViewHolder, ChannelAdapter channelAdapter, int kind) {
        this.kind = kind;
        this.holder = channelViewHolder;
        this.adapter = channelAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 to 5 all behave alike and call onItemClick. Any other kind falls to the default
        // branch.
        switch (this.kind) {
            case 0:
                ChannelViewHolder.onItemClick(this.holder, this.adapter);
                break;
            case 1:
                ChannelViewHolder.onItemClick(this.holder, this.adapter);
                break;
            case 2:
                ChannelViewHolder.onItemClick(this.holder, this.adapter);
                break;
            case 3:
                ChannelViewHolder.onItemClick(this.holder, this.adapter);
                break;
            case 4:
                ChannelViewHolder.onItemClick(this.holder, this.adapter);
                break;
            case 5:
                ChannelViewHolder.onItemClick(this.holder, this.adapter);
                break;
            default:
                // the favorite star hands the channel to the same callback as a long press
                int position = this.holder.b();
                // A value of -1 from b() means no channel is looked up and nothing is invoked.
                if (position != -1) {
                    this.adapter.longClickListener.invoke(this.adapter.channels.get(position));
                }
                break;
        }
    }
}
