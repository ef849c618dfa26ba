package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.valtario.playerapp1.R;

/**
 * Views of the main layout (res/layout/activity_main.xml). The drawer serves as drawerLayout,
 * menuDrawer and playerControls alike.
 */
public final class MainBinding {
    public final View root;
    public final View homeContainer;
    public final View playerScreen;
    public final MaterialCardView homeTile;
    public final MaterialCardView[] tiles;
    public final Button firstTabButton;
    public final Button navButton;
    public final Button searchButton;
    public final Button guideButton;
    public final RecyclerView channelList;
    public final RecyclerView categoryList;
    public final PlayerView playerView;
    public final ImageView radioArtwork;
    public final View playerLoadingOverlay;
    public final DrawerLayout drawerLayout;
    public final DrawerLayout menuDrawer;
    public final DrawerLayout playerControls;
    public final TextView channelTitle;
    public final TextView channelSubtitle;
    public final TextView channelStatus;
    public final TextView statusText;
    public final TextView viewCountText;
    public final TextView viewerBadge;
    public final View panesContainer;
    public final View[] paneRoots;
    public final View overlay;
    public final TextView overlayText;
    public final Button overlayCloseButton;

    private MainBinding(View root) {
        this.root = root;
        homeContainer = root.findViewById(R.id.homeContainer);
        playerScreen = root.findViewById(R.id.playerScreen);
        // Order matters: tiles[0] is homeTile, and refreshHomeState labels tiles by position (Live
        // TV, Radio, Movies, Favorites, 4 View, Settings, Email Support, Guide). MainActivity
        // wires click actions by position too.
        int[] tileIds = {R.id.liveTile, R.id.radioTile, R.id.moviesTile, R.id.favoritesTile, R.id.multiViewTile,
                R.id.settingsTile, R.id.supportTile, R.id.guideTile};
        tiles = new MaterialCardView[tileIds.length];
        for (int i = 0; i < tileIds.length; i++) {
            // findViewById gives null when the layout lacks the id, so a missing tile leaves a
            // null slot.
            tiles[i] = root.findViewById(tileIds[i]);
        }
        homeTile = tiles[0];
        firstTabButton = root.findViewById(R.id.firstTabButton);
        navButton = root.findViewById(R.id.navButton);
        searchButton = root.findViewById(R.id.searchButton);
        guideButton = root.findViewById(R.id.guideButton);
        channelList = root.findViewById(R.id.channelList);
        categoryList = root.findViewById(R.id.categoryList);
        playerView = root.findViewById(R.id.playerView);
        radioArtwork = root.findViewById(R.id.radioArtwork);
        playerLoadingOverlay = root.findViewById(R.id.playerLoadingOverlay);
        menuDrawer = root.findViewById(R.id.menuDrawer);
        // All three fields hold the same DrawerLayout, so opening or closing one opens or closes
        // them all.
        drawerLayout = menuDrawer;
        playerControls = menuDrawer;
        channelTitle = root.findViewById(R.id.channelTitle);
        channelSubtitle = root.findViewById(R.id.channelSubtitle);
        channelStatus = root.findViewById(R.id.channelStatus);
        statusText = root.findViewById(R.id.statusText);
        viewCountText = root.findViewById(R.id.viewCountText);
        viewerBadge = root.findViewById(R.id.viewerBadge);
        panesContainer = root.findViewById(R.id.panesContainer);
        // Four roots, one per multi-view pane; MainActivity builds one Pane per entry, indexed
        // 0..3.
        paneRoots = new View[]{root.findViewById(R.id.pane0), root.findViewById(R.id.pane1),
                root.findViewById(R.id.pane2), root.findViewById(R.id.pane3)};
        overlay = root.findViewById(R.id.overlay);
        overlayText = root.findViewById(R.id.overlayText);
        overlayCloseButton = root.findViewById(R.id.overlayCloseButton);
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not applied; setContentView supplies
        // the parent afterwards.
        return new MainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
