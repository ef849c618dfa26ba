package com.valtario.playerapp1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.panes.Pane;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MultiViewTest {
    MockWebServer server;
    TestApp app;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Cards are picked by index, so entry order is card order; the third entry is the one the
        // failure test counts.
        server = BrowseTest.serve("#EXTM3U\n#EXTINF:-1 group-title=\"News\",News One\n/one.m3u8\n"
                + "#EXTINF:-1 group-title=\"News\",News Two\n/two.m3u8\n"
                + "#EXTINF:-1 group-title=\"News\",Broken\n/bad.m3u8\n");
        app = TestApp.start(server.url("/list.m3u").toString());
        activity = app.activity;
        // Every test starts from this tile; the first test expects four empty panes after it.
        activity.binding.tiles[4].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        app.close();
        server.shutdown();
    }

    List<String> pane(int i) {
        return TestApp.texts(activity.panes.get(i).root);
    }

    /** Selects pane i by clicking it (closing the drawer first) and picks grid card c for it. */
    void fill(int i, int c) {
        // Closes without animation, so the assert below proves that the pane click itself opened
        // the drawer.
        activity.binding.menuDrawer.close(false);
        activity.panes.get(i).root.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.menuDrawer.isOpen());
        activity.binding.channelList.getChildAt(c).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    float volume(int i) {
        return activity.panes.get(i).player.getVolume();
    }

    @Test
    public void twoPanesPlayAndOnlyTheSelectedOneIsHeard() {
        for (int i = 0; i < 4; i++) assertEquals(List.of("Pane " + (i + 1), "Select a channel"), pane(i));
        fill(0, 0);
        fill(1, 1);
        Pane one = activity.panes.get(0), two = activity.panes.get(1);
        app.waitFor(() -> one.player.getPlaybackState() == 3 && two.player.getPlaybackState() == 3);
        assertEquals(List.of("News One", "News"), pane(0));
        assertEquals(List.of("News Two", "News"), pane(1));
        // Only the selected pane is heard: pane 1 was filled last, so it has volume 1 and pane 0
        // is muted.
        assertEquals(List.of(0f, 1f), List.of(volume(0), volume(1)));
        activity.panes.get(0).root.performClick();
        assertEquals(List.of(1f, 0f), List.of(volume(0), volume(1)));
        // A long click empties the pane. Pane 0 stays selected, so neither pane is heard.
        activity.panes.get(0).root.performLongClick();
        assertEquals(List.of("Pane 1", "Select a channel"), pane(0));
        assertEquals(List.of(0f, 0f), List.of(volume(0), volume(1)));
    }

    @Test
    public void aFailingPaneRetriesThenResetsWhileTheOtherPlays() throws Exception {
        fill(0, 0);
        fill(1, 2);
        Pane one = activity.panes.get(0);
        app.waitFor(() -> pane(1).get(0).equals("Retrying: Broken"));
        String error = activity.getString(R.string.player_error);
        app.waitFor(() -> {
            // Each poll moves the clock on by a second so the retry timers fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return pane(1).equals(List.of("Pane 2", error));
        });
        int tries = 0;
        // With a zero timeout, takeRequest returns null once the queue is drained, which ends the
        // loop.
        for (RecordedRequest r; (r = server.takeRequest(0, TimeUnit.SECONDS)) != null; ) if (r.getPath().equals("/bad.m3u8")) tries++;
        // One first attempt plus three retries.
        assertEquals(4, tries);
        assertEquals(3, one.player.getPlaybackState());
        assertEquals(List.of("News One", "News"), pane(0));
    }
}
