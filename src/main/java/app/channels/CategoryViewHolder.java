/*
 * Keeps the adapter and the view binding together for one category card. The card from the
 * binding's host is the root view passed up to the superclass.
 */
package app.channels;

import A1.l0_2;

import app.playlist.PlaylistHelper;

import com.google.android.material.card.MaterialCardView;

public final class CategoryViewHolder extends l0_2 {
    public final CategoryAdapter adapter;
    /**
     * Read by CategoryAdapter.d to reach the label, the count view and the card.
     */
    public final PlaylistHelper binding;

    public CategoryViewHolder(CategoryAdapter categoryAdapter, PlaylistHelper playlistHelper) {
        super((MaterialCardView) playlistHelper.host);
        this.adapter = categoryAdapter;
        this.binding = playlistHelper;
    }
}
