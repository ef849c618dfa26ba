package com.valtario.playerapp1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Channel;
import app.playback.MainTab;
import app.playback.PresenceClient;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import model.StreamType;

/**
 * Browsing from the home tiles: tile 0 shows live channels, 1 radio, 2 movies, 3 favourites and 4
 * multi view, as the assertions below show.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Stream paths start with '/' so serve() can prefix the server's base URL. Only News One has
     * tvg-chno; the others are numbered by position, so News Two is 2.
     */
    static final String PLAYLIST = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-chno=\"12\" group-title=\"News\",News One\n/news1.m3u8\n"
            + "#EXTINF:-1 group-title=\"News\",News Two\n/news2.m3u8\n"
            + "#EXTINF:-1 group-title=\"Sports\",Sport Arena\n/sport.ts\n"
            + "#EXTINF:-1 group-title=\"Music\",Jazz FM\n/jazz.mp3\n"
            + "#EXTINF:-1 group-title=\"Talk Radio\",Talk Live\n/talk.m3u8\n"
            + "#EXTINF:-1 group-title=\"Cinema Classics\",Old Film\n/old.m3u8\n"
            + "#EXTINF:-1 group-title=\"Extras\",Clip\n/clip.mkv\n"
            + "#EXTINF:-1 group-title=\"Vivamax Movies\",Viva One\n/viva.m3u8\n";

    MockWebServer server;
    TestApp app;
    MainActivity activity;

    /** Serves the playlist (paths made absolute on this server) and some bytes for every stream path. */
    static MockWebServer serve(String playlist) throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        String base = server.url("").toString().replaceAll("/$", "");
        // Only lines that begin with '/' are rewritten, and #EXTINF lines never do.
        String body = playlist.replaceAll("\n/", "\n" + base + "/");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/list.m3u")) return new MockResponse().setBody(body);
                // Paths containing "bad" get a 404. Every other stream path gets a short body that
                // is not real media.
                if (request.getPath().contains("bad")) return new MockResponse().setResponseCode(404);
                return new MockResponse().setBody("stream-bytes");
            }
        });
        return server;
    }

    @Before
    public void setUp() throws Exception {
        server = serve(PLAYLIST);
        app = TestApp.start(server.url("/list.m3u").toString());
        activity = app.activity;
    }

    @After
    public void tearDown() throws Exception {
        app.close();
        server.shutdown();
    }

    /**
     * Runs queued main-looper work so clicks, list updates and toasts have taken effect before the
     * asserts.
     */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // One string per laid-out row, its texts joined with " | ", for example "☆ | 12. News One
        // | News".
        for (int i = 0; i < list.getChildCount(); i++) out.add(String.join(" | ", TestApp.texts(list.getChildAt(i))));
        return out;
    }

    void openTile(int tile) {
        activity.binding.tiles[tile].performClick();
        idle();
    }

    @Test
    public void eachSectionShowsItsCategoriesAndChannels() {
        openTile(0);
        // Category counts cover only this section's channels. ☆ marks a channel that is not a
        // favourite.
        assertEquals(List.of("News (2)", "Sports (1)"), rows(activity.binding.categoryList));
        assertEquals(List.of("\u2606 | 12. News One | News", "\u2606 | 2. News Two | News", "\u2606 | 3. Sport Arena | Sports"),
                rows(activity.binding.channelList));
        openTile(1);
        assertEquals(List.of("Music (1)", "Talk Radio (1)"), rows(activity.binding.categoryList));
        openTile(2);
        assertEquals(List.of("Cinema Classics (1)", "Extras (1)", "Vivamax Movies (1)"), rows(activity.binding.categoryList));
        openTile(3);
        // No favourites have been set yet, so the Favorites tile lists nothing.
        assertEquals(List.of(), rows(activity.binding.categoryList));
        assertEquals(List.of(), rows(activity.binding.channelList));
    }

    @Test
    public void clickingACategoryShowsItsChannelsAndACardPlaysAndBecomesRecent() {
        openTile(0);
        // Child 1 is Sports. Selecting it clears the selection on News.
        activity.binding.categoryList.getChildAt(1).performClick();
        idle();
        assertTrue(activity.binding.categoryList.getChildAt(1).isSelected());
        assertFalse(activity.binding.categoryList.getChildAt(0).isSelected());
        assertEquals(List.of("\u2606 | 3. Sport Arena | Sports"), rows(activity.binding.channelList));
        activity.binding.channelList.getChildAt(0).performClick();
        app.waitFor(() -> activity.mainPlayer.getPlaybackState() == 3);
        assertEquals("Sport Arena", activity.currentChannel.name);
        assertEquals(List.of("LIVE | \u2606 | 3. Sport Arena | Recently viewed \u2022 Sports"), rows(activity.binding.channelList));
    }

    /**
     * Types the query but leaves the dialog open; the caller picks which button to press.
     */
    AlertDialog searchFor(String query) {
        activity.binding.searchButton.performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is the input field itself.
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText(query);
        return dialog;
    }

    @Test
    public void searchFiltersClearsAndCancels() {
        openTile(0);
        // The query is trimmed, so "  news " matches both News channels and the label becomes
        // "Search: news".
        AlertDialog dialog = searchFor("  news ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, activity.binding.channelList.getChildCount());
        assertEquals("Search: news", activity.binding.searchButton.getText().toString());
        dialog = searchFor("sport");
        // Cancel keeps the earlier "news" filter.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, activity.binding.channelList.getChildCount());
        dialog = searchFor("sport");
        // The neutral button clears both the filter and the label.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(3, activity.binding.channelList.getChildCount());
        assertEquals("Search", activity.binding.searchButton.getText().toString());
        searchFor("arena").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, activity.binding.channelList.getChildCount());
        // Confirming an empty query acts like clearing it.
        searchFor("").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(3, activity.binding.channelList.getChildCount());
        searchFor("arena").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // A long press on the search button also clears.
        activity.binding.searchButton.performLongClick();
        idle();
        assertEquals(3, activity.binding.channelList.getChildCount());
        assertEquals("Search", activity.binding.searchButton.getText().toString());
    }

    @Test
    public void longPressAndStarToggleFavourites() {
        openTile(0);
        activity.binding.channelList.getChildAt(1).performLongClick();
        idle();
        assertEquals("Added to Favorites: News Two", ShadowToast.getTextOfLatestToast());
        assertEquals("\u2605 | 2. News Two | News", rows(activity.binding.channelList).get(1));
        // The star toggles too, so both favourite keys end up stored.
        activity.binding.channelList.getChildAt(2).findViewById(R.id.channelFavorite).performClick();
        idle();
        Set<String> keys = TestApp.prefs().getStringSet("favorite_channel_keys", Set.of());
        assertEquals(Set.of(PresenceClient.channelKeyFor(activity.channels.get(1)), PresenceClient.channelKeyFor(activity.channels.get(2))), keys);
        openTile(3);
        // Favorites lists only the categories of favourited channels.
        assertEquals(List.of("News (1)", "Sports (1)"), rows(activity.binding.categoryList));
        // Removing a favourite inside Favorites drops its row at once, and the tile count goes
        // from 2 to 1.
        activity.binding.channelList.getChildAt(0).findViewById(R.id.channelFavorite).performClick();
        idle();
        assertEquals("Removed from Favorites: News Two", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.binding.channelList.getChildCount());
        assertEquals(List.of("Favorites\n1"), TestApp.texts(activity.binding.tiles[3]));
    }

    @Test
    public void vivamaxCategoryAndChannelAskForThePin() {
        openTile(2);
        // Child 2 is Vivamax Movies. The PIN prompt leaves the category unselected, so all three
        // movies stay listed.
        activity.binding.categoryList.getChildAt(2).performClick();
        idle();
        AlertDialog pin = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(pin.isShowing());
        assertEquals("Enter PIN", shadowOf(pin).getTitle().toString());
        assertNull(activity.categoryAdapter.selectedCategory);
        assertEquals(3, activity.binding.channelList.getChildCount());
        pin.dismiss();
        idle();
        // The Vivamax channel asks for the PIN as well, and nothing plays while it is unanswered.
        assertTrue(asksPin(activity.binding.channelList.getChildAt(2)));
        assertNull(activity.currentChannel);
    }

    /** Clicks the view and tells whether a PIN dialog came up (dismissing it). */
    boolean asksPin(View view) {
        view.performClick();
        idle();
        Dialog dialog = activity.currentDialog;
        if (dialog != null) dialog.dismiss();
        idle();
        return dialog != null;
    }

    static Channel channel(String name, String group, StreamType type) {
        // Every channel gets number 1, so only the name, group and type tell them apart.
        return new Channel(name, "http://127.0.0.1:9/" + name, group, null, null, null, 1, type, Map.of(), null, null);
    }

    static List<String> names(List<Channel> channels) {
        return channels.stream().map(c -> c.name).collect(Collectors.toList());
    }

    @Test
    public void sectionsFollowGroupsAndStreamTypesAndFilterByCategoryAndSearch() {
        // Radio takes an audio type or a group naming radio, and it is checked before movies
        // ("Movie Radio" is radio). Movies takes movie, VOD or film groups, or a video file type
        // such as WEBM. Everything else is live.
        activity.channels = List.of(channel("A", "Movie Radio", StreamType.HLS), channel("B", "Movies", StreamType.AAC),
                channel("C", "Kids", StreamType.WEBM), channel("D", "VOD Asia", StreamType.HLS), channel("E", "Viva", StreamType.HLS),
                channel("F", "Kids", StreamType.HLS), channel("G", "Kids", StreamType.M4A), channel("H", "Film Noir", StreamType.MP4));
        assertEquals(List.of("A", "B", "G"), names(activity.sectionChannels(MainTab.RADIO)));
        assertEquals(List.of("C", "D", "H"), names(activity.sectionChannels(MainTab.MOVIES)));
        assertEquals(List.of("E", "F"), names(activity.sectionChannels(MainTab.LIVE)));
        openTile(1);
        // Categories keep the order in which they first appear, not alphabetical order.
        assertEquals(List.of("Movie Radio (1)", "Movies (1)", "Kids (1)"), rows(activity.binding.categoryList));
        activity.binding.categoryList.getChildAt(2).performClick();
        idle();
        assertEquals(List.of("G"), names(activity.filteredChannels));
        openTile(2);
        // Search ignores case and matches the group as well: "KIDS" finds C within the movies
        // section.
        activity.searchQuery = "KIDS";
        activity.applySearch();
        assertEquals(List.of("C"), names(activity.filteredChannels));
        // Here "h" matches only H's name.
        activity.searchQuery = "h";
        activity.applySearch();
        assertEquals(List.of("H"), names(activity.filteredChannels));
        activity.searchQuery = "x";
        activity.applySearch();
        assertEquals(0, activity.binding.channelList.getChildCount());
    }

    @Test
    public void favouriteKeysFollowTheChannelsFieldsNotItsPlace() {
        openTile(0);
        activity.binding.channelList.getChildAt(1).performLongClick();
        Channel two = activity.channels.get(1);
        // Favourite keys come from the lowercased name, group and source, not from list position.
        // "NEWS TWO"/"news" with the same source matches; the copy with group Sports does not.
        activity.channels = List.of(new Channel("Sport Arena", two.source + "x", "Sports", null, null, null, 1, StreamType.TS, Map.of(), null, null),
                new Channel("NEWS TWO", two.source, "news", null, null, null, 9, StreamType.HLS, Map.of(), null, null),
                new Channel("News Two", two.source, "Sports", null, null, null, 2, StreamType.HLS, Map.of(), null, null));
        openTile(3);
        assertEquals(List.of("\u2605 | 9. NEWS TWO | news"), rows(activity.binding.channelList));
        // The key is "ch_" plus the hex String.hashCode of "news two|news|<source>" lowercased,
        // masked to an unsigned 32-bit value.
        assertEquals(Set.of("ch_" + Long.toHexString("news two|news|".concat(two.source).toLowerCase().hashCode() & 0xffffffffL)),
                TestApp.prefs().getStringSet("favorite_channel_keys", Set.of()));
    }

    @Test
    public void onlyVivamaxNamedMovieCategoriesAndChannelsAskForThePin() {
        activity.channels = List.of(channel("V1", "Viva-Max VOD", StreamType.HLS), channel("V2", "VIVA", StreamType.MP4),
                channel("V3", "Vivaldi Films", StreamType.HLS), channel("VivaMax Premiere", "Drama", StreamType.HLS),
                channel("V5", "Vivamax Radio", StreamType.HLS));
        openTile(2);
        // "Viva-Max VOD" and "VIVA" ask for the PIN, but "Vivaldi Films" does not.
        assertEquals(List.of("Viva-Max VOD (1)", "VIVA (1)", "Vivaldi Films (1)"), rows(activity.binding.categoryList));
        RecyclerView categories = activity.binding.categoryList;
        assertEquals(List.of(true, true, false),
                List.of(asksPin(categories.getChildAt(0)), asksPin(categories.getChildAt(1)), asksPin(categories.getChildAt(2))));
        // Outside movies, categories never ask. A channel asks when its name (VivaMax Premiere) or
        // group (Vivamax Radio) matches.
        openTile(0);
        assertFalse(asksPin(activity.binding.categoryList.getChildAt(0)));
        assertEquals(List.of("VivaMax Premiere"), names(activity.filteredChannels));
        assertTrue(asksPin(activity.binding.channelList.getChildAt(0)));
        openTile(1);
        assertFalse(asksPin(activity.binding.categoryList.getChildAt(0)));
        assertTrue(asksPin(activity.binding.channelList.getChildAt(0)));
        // Multi view skips the PIN: the restricted channel plays in the selected pane.
        openTile(4);
        assertFalse(asksPin(activity.binding.channelList.getChildAt(0)));
        assertEquals("VivaMax Premiere", activity.panes.get(0).channel.name);
    }
}
