package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

// Views of layout R.layout.item_channel, looked up by ChannelAdapter by their R.id names.
public final class ChannelItemBinding {
    public final MaterialCardView root;
    public final TextView badgeView, titleView, subtitleView, favoriteView;
    public final ImageView logoView;

    /**
     * Parameters run badge, logo, title, subtitle, favorite, which is not the field order, so
     * callers must pass views in this order.
     */
    public ChannelItemBinding(MaterialCardView root, TextView badgeView, ImageView logoView, TextView titleView,
            TextView subtitleView, TextView favoriteView) {
        this.root = root;
        this.badgeView = badgeView;
        this.logoView = logoView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.favoriteView = favoriteView;
    }
}
