/*
 * Renders Channel rows as cards and keeps all per-row display state in the adapter: favourites,
 * recently viewed keys, view counts, the selected id and the compact and visibility flags. e
 * inflates item_channel into a ChannelItemBinding held by a ChannelViewHolder. d sizes, fills and
 * styles that holder from the channel at its position and the adapter state. It also attaches
 * listeners: taps on the card and its parts go through ChannelViewHolder.onItemClick to
 * clickListener, while a long press or a tap on the favourite view goes to longClickListener.
 */
package app.channels;

import A1.K_2;
import A1.l0_2;

import app.databinding.ChannelItemBinding;
import app.playback.ChannelActionHandler;
import app.playback.ItemSelectHandler;
import app.model.Channel;

import I1.k_2;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.valtario.playerapp1.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelAdapter extends K_2 {
    public final ArrayList channels;
    public final Function1 clickListener;
    public boolean compact;
    /**
     * Maps a channel to the key that is looked up in favorites.
     */
    public final Function1 favoriteKeyMapper;
    public final LinkedHashSet favorites;
    public final Function1 longClickListener;
    /**
     * Maps a channel to the key that is looked up in recentlyViewed.
     */
    public final Function1 recentKeyMapper;
    public final LinkedHashSet recentlyViewed;
    /**
     * Matched against titleMapper's result for each channel. The matching channel is treated as
     * live. When this is null, no channel is live.
     */
    public String selectedId;
    public boolean showLive;
    public boolean showViewCounts;
    /**
     * Despite its name, its result is used as the channel id both for the live check and for the
     * viewCounts lookup.
     */
    public final Function1 titleMapper;
    /**
     * Keyed by the id from titleMapper. A channel with no entry shows "--" in place of a count.
     */
    public final LinkedHashMap viewCounts;

    public ChannelAdapter(ChannelActionHandler channelActionHandler, ChannelActionHandler channelActionHandler2, ChannelActionHandler channelActionHandler3, ChannelActionHandler channelActionHandler4, ItemSelectHandler itemSelectHandler) {
        this.titleMapper = channelActionHandler;
        this.favoriteKeyMapper = channelActionHandler2;
        this.recentKeyMapper = channelActionHandler3;
        this.longClickListener = channelActionHandler4;
        this.clickListener = itemSelectHandler;
        this.channels = new ArrayList();
        this.viewCounts = new LinkedHashMap();
        this.favorites = new LinkedHashSet();
        this.recentlyViewed = new LinkedHashSet();
        // Both badge flags start true, so by default every card shows a badge.
        this.showViewCounts = true;
        this.showLive = true;
    }

    @Override // A1.K_2
    public final int a() {
        return this.channels.size();
    }

    @Override // A1.K_2
    public final void d(l0_2 holder, int position) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
        Channel channel = (Channel) this.channels.get(position);
        Intrinsics.checkNotNullParameter(channel, "channel");
        ChannelAdapter adapter = channelViewHolder.adapter;
        // card and logo heights in dp, smaller in compact mode
        int cardHeight = channelViewHolder.dpToPx(adapter.compact ? 94 : 166);
        int logoHeight = channelViewHolder.dpToPx(adapter.compact ? 44 : 82);
        ChannelItemBinding binding = channelViewHolder.binding;
        ViewGroup.LayoutParams layoutParams = ((MaterialCardView) binding.root).getLayoutParams();
        MaterialCardView card = (MaterialCardView) binding.root;
        // The height is applied only when layout params already exist. Otherwise the inflated size
        // is kept.
        if (layoutParams != null) {
            layoutParams.height = cardHeight;
            card.setLayoutParams(layoutParams);
        }
        ImageView logoView = (ImageView) binding.logoView;
        ViewParent logoParent = logoView.getParent();
        View titleContainer = null;
        View logoContainer;
        // The logo's parent container is resized, not the ImageView itself. If the parent is not a
        // View, resizing is skipped.
        if (logoParent instanceof View) {
            logoContainer = (View) logoParent;
        } else {
            logoContainer = null;
        }
        if (logoContainer != null) {
            ViewGroup.LayoutParams containerParams = logoContainer.getLayoutParams();
            if (containerParams != null) {
                containerParams.height = logoHeight;
                logoContainer.setLayoutParams(containerParams);
            }
        }
        int maxLines = adapter.compact ? 2 : 3;
        TextView titleView = (TextView) binding.titleView;
        titleView.setMaxLines(maxLines);
        titleView.setTextSize(adapter.compact ? 9.5F : 11.0F);
        // A channel numbered 7 and named "News" is titled "7. News". With no number the title is
        // just "News".
        Number number = channel.number;
        String prefix;
        if (number != null) {
            prefix = number.intValue() + ". ";
        } else {
            prefix = null;
        }
        titleView.setText((prefix == null ? "" : prefix) + channel.name);
        // Recently viewed channels get a "Recently viewed •" prefix on their category subtitle.
        boolean recent = adapter.recentlyViewed.contains(adapter.recentKeyMapper.invoke(channel));
        TextView subtitleView = (TextView) binding.subtitleView;
        subtitleView.setVisibility(0);
        String category = channel.category;
        subtitleView.setText(recent ? "Recently viewed \u2022 " + category : category);
        String id = (String) adapter.titleMapper.invoke(channel);
        String selectedId = adapter.selectedId;
        boolean live;
        if (selectedId != null && selectedId.equals(id)) {
            live = true;
        } else {
            live = false;
        }
        Integer count = (Integer) adapter.viewCounts.get(id);
        // 0 is VISIBLE and 8 is GONE. The badge shows only when showLive is true and the channel
        // is live or showViewCounts is true. So with showLive false even the live channel has no
        // badge.
        int badgeVisibility = adapter.showLive && (live || adapter.showViewCounts) ? 0 : 8;
        TextView badgeView = (TextView) binding.badgeView;
        badgeView.setVisibility(badgeVisibility);
        // A live channel shows "LIVE". Any other channel shows a symbol followed by its count, or
        // "--" when viewCounts has no entry for its id.
        badgeView.setText(live ? "LIVE" : count == null ? "\ud83d\udc41 --" : "\ud83d\udc41 " + count);
        // One of two star characters, chosen by whether this channel's favourite key is in
        // favorites.
        String star = adapter.favorites.contains(adapter.favoriteKeyMapper.invoke(channel)) ? "\u2605" : "\u2606";
        TextView favoriteView = (TextView) binding.favoriteView;
        favoriteView.setText(star);
        k_2 imageLoader = I1.a_2.a(logoView.getContext());
        // The request is filled with channel.logo, the logo view and the placeholder drawable,
        // then handed to imageLoader.b.
        S1.h_2 request = new S1.h_2(logoView.getContext());
        request.c = channel.logo;
        request.d = new U1.a_2(logoView);
        request.M = null;
        request.N = null;
        request.O = null;
        request.b();
        request.D = R.drawable.channel_logo_placeholder;
        request.E = null;
        request.F = R.drawable.channel_logo_placeholder;
        request.G = null;
        imageLoader.b(request.a());
        Context context = card.getContext();
        // As with category cards, focus is allowed only on leanback or television devices, and
        // touch mode never takes focus first.
        card.setFocusable(context.getPackageManager().hasSystemFeature("android.software.leanback")
                || context.getPackageManager().hasSystemFeature("android.hardware.type.television"));
        card.setFocusableInTouchMode(false);
        card.setClickable(true);
        // Colours are set at once for the current focus state. The FocusChangeListener then
        // repeats this on every focus change, using the live flag captured here. A change to
        // selectedId therefore reaches the card only when d runs again.
        ChannelViewHolder.updateCardColors(channelViewHolder, context, live, card.hasFocus());
        card.setOnFocusChangeListener(new FocusChangeListener(channelViewHolder, context, live));
        // Each bind replaces the previous listeners. The kinds 0 to 5 below all lead to
        // onItemClick; kind 6 on the favourite view leads to longClickListener.
        card.setOnClickListener(new ChannelClickListener(channelViewHolder, adapter, 0));
        logoView.setOnClickListener(new ChannelClickListener(channelViewHolder, adapter, 1));
        titleView.setOnClickListener(new ChannelClickListener(channelViewHolder, adapter, 2));
        subtitleView.setOnClickListener(new ChannelClickListener(channelViewHolder, adapter, 3));
        // The logo's and title's parent containers also get click listeners, so a tap on their
        // padding around the child views still selects the channel.
        ViewParent logoParent2 = logoView.getParent();
        View logoContainer2;
        if (logoParent2 instanceof View) {
            logoContainer2 = (View) logoParent2;
        } else {
            logoContainer2 = null;
        }
        if (logoContainer2 != null) {
            logoContainer2.setOnClickListener(new ChannelClickListener(channelViewHolder, adapter, 4));
        }
        ViewParent titleParent = titleView.getParent();
        if (titleParent instanceof View) {
            titleContainer = (View) titleParent;
        }
        if (titleContainer != null) {
            titleContainer.setOnClickListener(new ChannelClickListener(channelViewHolder, adapter, 5));
        }
        card.setOnLongClickListener(new ChannelLongClickListener(channelViewHolder, adapter));
        favoriteView.setOnClickListener(new ChannelClickListener(channelViewHolder, adapter, 6));
    }

    @Override // A1.K_2
    public final l0_2 e(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false);
        // missingId always holds the id being looked up, so the exception names the first view
        // that was absent, in the order badge, logo, name, subtitle, favourite.
        int missingId = R.id.channelBadge;
        TextView textView = view.findViewById(R.id.channelBadge);
        if (textView != null) {
            missingId = R.id.channelLogo;
            ImageView imageView = view.findViewById(R.id.channelLogo);
            if (imageView != null) {
                missingId = R.id.channelName;
                TextView textView2 = view.findViewById(R.id.channelName);
                if (textView2 != null) {
                    missingId = R.id.channelSubtitle;
                    TextView textView3 = view.findViewById(R.id.channelSubtitle);
                    if (textView3 != null) {
                        missingId = R.id.channelFavorite;
                        TextView textView4 = view.findViewById(R.id.channelFavorite);
                        if (textView4 != null) {
                            ChannelItemBinding binding = new ChannelItemBinding((MaterialCardView) view, textView, imageView, textView2, textView3, textView4);
                            return new ChannelViewHolder(this, binding);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
