/*
 * Shows a list of CategoryItem rows as cards and highlights the row whose name matches
 * selectedCategory. setItems replaces the rows and the selection together. e inflates
 * item_category and wraps its views in a PlaylistHelper inside a CategoryViewHolder. d then fills
 * that holder's views for one position: label text, selection styling, focusability and a
 * PaneClickListener built from the holder and its adapter.
 */
package app.channels;

import A1.K_2;
import A1.l0_2;

import app.playback.ItemSelectHandler;
import app.playback.PaneClickListener;
import app.playlist.PlaylistHelper;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.valtario.playerapp1.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends K_2 {
    public final Function1 internalClickListener;
    /**
     * Owned by the adapter, and changed only through setItems.
     */
    public final ArrayList items;
    /**
     * Compared by name with each item, so at most the rows whose name equals this string are
     * styled as selected. When it is null no row matches, because every CategoryItem name is
     * non-null.
     */
    public String selectedCategory;

    public CategoryAdapter(ItemSelectHandler itemSelectHandler) {
        this.internalClickListener = itemSelectHandler;
        this.items = new ArrayList();
    }

    @Override // A1.K_2
    public final int a() {
        return this.items.size();
    }

    @Override // A1.K_2
    public final void d(l0_2 holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        CategoryItem categoryItem = (CategoryItem) this.items.get(position);
        // The null-safe equality means a null selectedCategory leaves every row unselected rather
        // than throwing.
        boolean selected = Intrinsics.areEqual(((CategoryItem) this.items.get(position)).name, this.selectedCategory);
        Intrinsics.checkNotNullParameter(categoryItem, "item");
        PlaylistHelper playlistHelper = categoryViewHolder.binding;
        ((TextView) playlistHelper.payload).setText(categoryItem.name + " (" + categoryItem.count + ")");
        TextView textView = (TextView) playlistHelper.state;
        // 8 is View.GONE, so the separate count view takes no space. Its text is still set, which
        // keeps it current if it is ever shown.
        textView.setVisibility(8);
        textView.setText(String.valueOf(categoryItem.count));
        MaterialCardView materialCardView = (MaterialCardView) playlistHelper.host;
        Context context = materialCardView.getContext();
        // Cards take focus only on devices that report the leanback or television feature, so
        // D-pad navigation can reach them there. On touch-only devices they stay unfocusable.
        materialCardView.setFocusable(context.getPackageManager().hasSystemFeature("android.software.leanback") || context.getPackageManager().hasSystemFeature("android.hardware.type.television"));
        // With focus disabled in touch mode, a single tap fires the click instead of first moving
        // focus to the card.
        materialCardView.setFocusableInTouchMode(false);
        materialCardView.setClickable(true);
        // A selected card gets the focused background, the accent stroke and a stroke width of 3.
        // Any other card gets the plain colours and width 1.
        materialCardView.setSelected(selected);
        materialCardView.setCardBackgroundColor(E.b_2.a(context, selected ? R.color.card_background_focused : R.color.card_background));
        materialCardView.setStrokeColor(E.b_2.a(context, selected ? R.color.accent_focus : R.color.card_stroke));
        materialCardView.setStrokeWidth(selected ? 3 : 1);
        materialCardView.setOnClickListener(new PaneClickListener(categoryViewHolder, 2, categoryViewHolder.adapter));
    }

    @Override // A1.K_2
    public final l0_2 e(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
        // missingId always names the next view to look up, so the exception reports the first id
        // that was not found: categoryCount first, then categoryName.
        int missingId = R.id.categoryCount;
        TextView textView = viewInflate.findViewById(R.id.categoryCount);
        if (textView != null) {
            TextView textView2 = viewInflate.findViewById(R.id.categoryName);
            if (textView2 != null) {
                return new CategoryViewHolder(this, new PlaylistHelper((MaterialCardView) viewInflate, textView, textView2));
            }
            missingId = R.id.categoryName;
        }
        String resourceName = viewInflate.getResources().getResourceName(missingId);
        // Throwing here means a layout lacking either view fails at inflation time rather than
        // later in d.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setItems(List<CategoryItem> list, String str) {
        // The caller's list is copied element by element into this adapter's own ArrayList, so
        // later changes to the caller's list do not reach the adapter.
        this.items.clear();
        this.items.addAll(list);
        this.selectedCategory = str;
        // c() runs only after both the rows and the selection have been replaced.
        c();
    }
}
