package com.valtario.playerapp1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.model.Channel;
import app.playback.CountActiveDevices;
import app.playback.PresenceClient;
import app.playback.ViewerCountQuery;
import kotlin.Unit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import server.PresenceServer;

@RunWith(RobolectricTestRunner.class)
public class ViewCounterTest {
    private HttpServer web;
    private PresenceServer presence;
    private String playlistUrl;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port, so the base URL for the playlist entries is read back after
        // binding.
        web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + web.getAddress().getPort();
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        for (String name : new String[]{"Alpha", "Bravo", "Charlie"}) {
            m3u.append("#EXTINF:-1 tvg-id=\"").append(name.toLowerCase()).append("\" group-title=\"News\",").append(name)
                .append('\n').append(base).append("/live/").append(name).append(".ts\n");
        }
        byte[] playlist = m3u.toString().getBytes(StandardCharsets.UTF_8);
        web.createContext("/", exchange -> {
            // Any other path, such as a channel's .ts stream, gets 188 zero bytes.
            byte[] body = exchange.getRequestURI().getPath().endsWith(".m3u") ? playlist : new byte[188];
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        web.start();
        playlistUrl = base + "/list.m3u";
        // The presence server takes a free port and accepts only "anon-key";
        // aWrongAnonKeyClearsTheCounts relies on other keys being refused.
        presence = new PresenceServer(0, "anon-key");
        TestApp.prefs().edit().putString("supabase_url", presence.url() + "/").putString("supabase_anon_key", "anon-key")
            .putBoolean("view_counter_enabled", true).commit();
    }

    @After
    public void tearDown() {
        presence.stop();
        web.stop(0);
    }

    /** Stores a row of another device as its own app would. */
    private void otherRow(String device, String slot, String channelKey, Instant heartbeat) {
        // session_id is the device and slot joined by ":", the same key row() looks up.
        presence.upsert("[{\"session_id\":\"" + device + ":" + slot + "\",\"device_id\":\"" + device + "\",\"viewer_slot\":\"" + slot
            + "\",\"channel_key\":\"" + channelKey + "\",\"heartbeat_at\":\"" + heartbeat + "\"}]", true);
    }

    private Map<String, Object> row(String sessionId) {
        // Returns null when the row is absent, which is how cleared slots are detected.
        return presence.rows().stream().filter(r -> sessionId.equals(r.get("session_id"))).findFirst().orElse(null);
    }

    private static String text(TextView view) {
        // A hidden view counts as empty text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private static String cardBadge(MainActivity activity, int position) {
        return text(activity.binding.channelList.getChildAt(position).findViewById(R.id.channelBadge));
    }

    @Test
    public void reportsWatchedChannelsAndShowsCounts() throws Exception {
        // One fresh heartbeat and one 600 s old: only the fresh one counts, so together with this
        // device the badge reads 2.
        otherRow("other", "app", "__app_online__", Instant.now());
        otherRow("stale", "app", "__app_online__", Instant.now().minusSeconds(600));
        TestApp app = TestApp.start(playlistUrl);
        MainActivity activity = app.activity;
        app.waitFor(() -> text(activity.binding.viewerBadge).equals("\ud83d\udcf1 2 devices online"));
        String device = (String) activity.viewCounterClient.deviceId.getValue();
        assertEquals("__app_online__", row(device + ":app").get("channel_key"));

        Channel alpha = activity.channels.get(0);
        // The other device watches Alpha, so Alpha counts 2 once this device plays it too.
        otherRow("other", "single", PresenceClient.channelKeyFor(alpha), Instant.now());
        activity.binding.tiles[0].performClick();
        app.waitFor(() -> activity.binding.channelList.getChildCount() == 3);
        // Refreshes launched together may land out of order; each step waits for the last one to finish.
        app.settle();
        activity.binding.channelList.getChildAt(0).performClick();
        app.waitFor(() -> text(activity.binding.viewCountText).equals("\ud83d\udc41 2 online"));
        Map<String, Object> single = row(device + ":single");
        assertEquals(PresenceClient.channelKeyFor(alpha), single.get("channel_key"));
        assertEquals("Alpha", single.get("channel_name"));
        assertEquals(device, single.get("device_id"));
        // The heartbeat is written when playback starts, so it falls within the last minute.
        assertTrue(Instant.parse((String) single.get("heartbeat_at")).isAfter(Instant.now().minusSeconds(60)));

        // Moving on to Bravo: Alpha's card (a recent channel) shows the other device, Bravo only this one.
        app.settle();
        activity.binding.channelList.getChildAt(1).performClick();
        app.waitFor(() -> text(activity.binding.viewCountText).equals("\ud83d\udc41 1 online"));
        assertEquals(PresenceClient.channelKeyFor(activity.channels.get(1)), row(device + ":single").get("channel_key"));
        assertEquals("\ud83d\udc41 1", cardBadge(activity, 0));
        assertEquals("LIVE", cardBadge(activity, 1));
        // Alpha's count is the other device alone.
        assertEquals(Integer.valueOf(1), activity.getViewerCount(alpha));

        // Leaving a channel (home, or clearing a pane below) clears its slot's row; the app row stays.
        app.settle();
        activity.getBackDispatcher().onBackPressed();
        app.waitFor(() -> row(device + ":single") == null);
        assertTrue(row(device + ":app") != null);

        // Multi view: the pane shows the count of its channel.
        activity.binding.tiles[4].performClick();
        app.waitFor(() -> activity.binding.channelList.getChildCount() == 3);
        app.settle();
        activity.binding.channelList.getChildAt(0).performClick();
        // pane_0 is the first pane's slot; its count includes the other device still on Alpha.
        app.waitFor(() -> text(activity.panes.get(0).countView).equals("\ud83d\udc41 2 online"));
        assertEquals(PresenceClient.channelKeyFor(alpha), row(device + ":pane_0").get("channel_key"));
        app.settle();
        // A long press clears the pane and so removes its slot's row.
        activity.panes.get(0).root.performLongClick();
        app.waitFor(() -> row(device + ":pane_0") == null);

        // PollTask 1 beats again after view_counter_refresh_seconds.
        Object beat = row(device + ":app").get("heartbeat_at");
        // Looper time drives the period, but the write lands from a background thread, hence the
        // real-time wait after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        app.waitFor(() -> !beat.equals(row(device + ":app").get("heartbeat_at")));
        app.close();
    }

    /** Starts the app with the counter on and plays the first channel; the other device watches the second. */
    private TestApp startWatching() {
        TestApp app = TestApp.start(playlistUrl);
        MainActivity activity = app.activity;
        // The other device is on Bravo before this device plays anything.
        otherRow("other", "single", PresenceClient.channelKeyFor(activity.channels.get(1)), Instant.now());
        activity.binding.tiles[0].performClick();
        app.waitFor(() -> activity.binding.channelList.getChildCount() == 3);
        app.settle();
        // Bravo is played first so that it becomes a recent channel whose card shows a count;
        // Alpha plays after it.
        activity.binding.channelList.getChildAt(1).performClick();
        app.settle();
        activity.binding.channelList.getChildAt(0).performClick();
        app.waitFor(() -> cardBadge(activity, 1).equals("\ud83d\udc41 1") && activity.binding.viewerBadge.getVisibility() == View.VISIBLE);
        return app;
    }

    @Test
    public void turningTheCounterOffHidesCountsAndClearsRows() {
        TestApp.prefs().edit().putBoolean("settings_pin_enabled", false).commit();
        TestApp app = startWatching();
        MainActivity activity = app.activity;
        String device = (String) activity.viewCounterClient.deviceId.getValue();
        assertTrue(row(device + ":single") != null);
        // Opening Settings stops the home screen, which clears this device's rows while the counter is still on.
        activity.binding.tiles[5].performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The activity is stopped before the counter is switched off, because rows are cleared on
        // stop only while the counter is on.
        app.controller.pause().stop();
        app.waitFor(() -> presence.rows().stream().noneMatch(r -> device.equals(r.get("device_id"))));
        TestApp.prefs().edit().putBoolean("view_counter_enabled", false).commit();
        // The result is delivered between start and resume, the order Android uses when returning
        // to an activity.
        app.controller.start();
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, new Intent());
        app.controller.resume();
        app.waitFor(() -> activity.binding.viewCountText.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.binding.viewerBadge.getVisibility());
        assertEquals("", cardBadge(activity, 1));
        assertEquals("LIVE", cardBadge(activity, 0));
        assertEquals(View.GONE, activity.panes.get(0).countView.getVisibility());
        // Only the other device's rows are left on the server.
        assertEquals(List.of("other"), presence.rows().stream().map(r -> r.get("device_id")).distinct().collect(Collectors.toList()));
        app.close();
    }

    @Test
    public void aWrongAnonKeyClearsTheCounts() {
        TestApp app = startWatching();
        MainActivity activity = app.activity;
        // The presence server accepts only "anon-key". After the settings are re-applied, every
        // read is refused, and the counts are cleared instead of the app stopping.
        TestApp.prefs().edit().putString("supabase_anon_key", "wrong-key").commit();
        activity.saveSettings(false, false);
        app.waitFor(() -> activity.binding.viewerBadge.getVisibility() == View.GONE);
        // A card that had a count now shows "--", and the count itself becomes null.
        assertEquals("\ud83d\udc41 --", cardBadge(activity, 1));
        assertNull(activity.getViewerCount(activity.channels.get(1)));
        assertNull(activity.currentKeyNumber);
        assertFalse(activity.isFinishing());
        app.close();
    }

    private static Channel channel(String name, String source, String category, String externalId, String externalName) {
        // Only the name, source, category and the two external fields are set; every other field
        // is null.
        return new Channel(name, source, category, null, externalId, externalName, null, null, null, null, null);
    }

    @Test
    public void channelKeysHashTheLowerCasedNonBlankFields() {
        // Fields are lower-cased, blank ones such as the " " external name are dropped, and the
        // rest are joined by "|" before hashing.
        String key = PresenceClient.channelKeyFor(channel("News", "http://h/a.ts", "Group", "id1", " "));
        assertEquals("ch_" + Integer.toHexString("id1|news|group|http://h/a.ts".hashCode()), key);
        // Case differences give the same key, and null is dropped just like " ".
        assertEquals(key, PresenceClient.channelKeyFor(channel("NEWS", "HTTP://H/A.TS", "group", "ID1", null)));
        // Only "x" is left; its hash is 120, which is 78 in hex.
        assertEquals("ch_78", PresenceClient.channelKeyFor(channel("X", null, "", null, null)));
        // The hash is read as unsigned 32 bits.
        assertEquals("ch_80000000", PresenceClient.channelKeyFor(channel("polygenelubricants", null, null, null, null)));
    }

    private static String param(RecordedRequest request, String name) {
        return request.getRequestUrl().queryParameter(name);
    }

    @Test
    public void countQueriesAsk80KeysAtATimeAndCountDistinctDevices() throws Exception {
        MockWebServer mock = new MockWebServer();
        TestApp.prefs().edit().putString("supabase_url", mock.url("/").toString()).putInt("view_counter_refresh_seconds", 30).commit();
        PresenceClient client = new PresenceClient(RuntimeEnvironment.getApplication());
        List<Channel> channels = new ArrayList<>();
        // 170 distinct channels, plus one that differs from channel 0 only in the case of its
        // category and so shares its key: 170 keys, asked as 80, 80 and 10.
        for (int i = 0; i < 170; i++) channels.add(channel("Channel " + i, "http://h/" + i, "News", null, null));
        channels.add(channel("Channel 0", "http://h/0", "NEWS", null, null));
        String first = PresenceClient.channelKeyFor(channels.get(0));
        String last = PresenceClient.channelKeyFor(channels.get(169));
        // First chunk: d1 twice and d2 on the first key count as 2 devices, and the empty device
        // id on the last key is ignored.
        mock.enqueue(new MockResponse().setBody("[{\"channel_key\":\"" + first + "\",\"device_id\":\"d1\"},{\"channel_key\":\"" + first
            + "\",\"device_id\":\"d1\"},{\"channel_key\":\"" + first + "\",\"device_id\":\"d2\"},{\"channel_key\":\"" + last
            + "\",\"device_id\":\"\"}]"));
        mock.enqueue(new MockResponse().setBody("[]"));
        // The third chunk holds the last channel's only real device, so its count is 1.
        mock.enqueue(new MockResponse().setBody("[{\"channel_key\":\"" + last + "\",\"device_id\":\"d3\"}]"));
        // invokeSuspend runs the query body directly; 30 is the refresh period in seconds.
        Object counts = new ViewerCountQuery(client, channels, 30, null).invokeSuspend(Unit.INSTANCE);
        assertEquals(Map.of(first, 2, last, 1), counts);
        assertEquals(3, mock.getRequestCount());
        int[] sizes = {80, 80, 10};
        for (int size : sizes) {
            RecordedRequest request = mock.takeRequest();
            assertEquals("anon-key", request.getHeader("apikey"));
            assertEquals("channel_key,device_id", param(request, "select"));
            String in = param(request, "channel_key");
            assertTrue(in, in.startsWith("in.(ch_") && in.endsWith(")"));
            assertEquals(size, in.split(",").length);
            // The window is the refresh period plus 20 s.
            Instant since = Instant.parse(param(request, "heartbeat_at").substring(4));
            // substring(4) skips the four-character operator in front of the time. 30 s plus 20 s
            // puts the window start 50 s before now, with 5 s of slack for the test's own run
            // time.
            assertTrue(Math.abs(Duration.between(since, Instant.now().minusSeconds(50)).getSeconds()) < 5);
        }

        // Blank and repeated device ids are dropped, leaving d1 and d2.
        mock.enqueue(new MockResponse().setBody("[{\"device_id\":\"d1\"},{\"device_id\":\"d1\"},{\"device_id\":\" \"},{\"device_id\":\"d2\"}]"));
        assertEquals(2, new CountActiveDevices(client, 30, null).invokeSuspend(Unit.INSTANCE));
        // The global count reads only the app-online rows.
        assertEquals("eq.__app_online__", param(mock.takeRequest(), "channel_key"));
        mock.shutdown();
    }

    @Test
    public void aFailedChunkFailsTheWholeCount() throws Exception {
        MockWebServer mock = new MockWebServer();
        TestApp.prefs().edit().putString("supabase_url", mock.url("/").toString()).commit();
        PresenceClient client = new PresenceClient(RuntimeEnvironment.getApplication());
        List<Channel> channels = new ArrayList<>();
        // 170 distinct keys need three chunks, and the second one fails.
        for (int i = 0; i < 170; i++) channels.add(channel("Channel " + i, null, null, null, null));
        mock.enqueue(new MockResponse().setBody("[{\"channel_key\":\"" + PresenceClient.channelKeyFor(channels.get(0)) + "\",\"device_id\":\"d1\"}]"));
        mock.enqueue(new MockResponse().setResponseCode(500).setBody("boom"));
        try {
            new ViewerCountQuery(client, channels, 20, null).invokeSuspend(Unit.INSTANCE);
            throw new AssertionError("no failure");
        } catch (IllegalStateException e) {
            // The message carries both the status and the body.
            assertEquals("Supabase read failed: 500 boom", e.getMessage());
        }
        // Once a chunk fails, the third chunk is never requested.
        assertEquals(2, mock.getRequestCount());
        mock.enqueue(new MockResponse().setResponseCode(401));
        try {
            new CountActiveDevices(client, 20, null).invokeSuspend(Unit.INSTANCE);
            throw new AssertionError("no failure");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Supabase global count read failed: 401"));
        }
        mock.shutdown();
    }
}
