/*
 * Handles a long press on a channel card by passing the channel at the holder's b() value to the
 * adapter's longClickListener.
 */
package app.channels;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelLongClickListener implements View.OnLongClickListener {
    public final ChannelAdapter adapter;
    public final ChannelViewHolder holder;

    public ChannelLongClickListener(ChannelViewHolder channelViewHolder, ChannelAdapter channelAdapter) {
        this.holder = channelViewHolder;
        this.adapter = channelAdapter;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ChannelViewHolder channelViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(channelViewHolder, "this$0");
        ChannelAdapter channelAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(channelAdapter, "this$1");
        int position = channelViewHolder.b();
        // When b() returns -1 nothing is invoked.
        if (position != -1) {
            channelAdapter.longClickListener.invoke(channelAdapter.channels.get(position));
        }
        // Returning true consumes the long press even when nothing was invoked, so no click
        // follows it.
        return true;
    }
}
