package com.valtario.playerapp1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.Channel;
import app.playback.MainActivityCallbacks;
import app.playback.MainActivityTask;
import app.playback.PlayerErrorListener;
import app.playback.UnitProvider;
import drm.DefaultDrmManager;
import drm.DrmManager;
import l0.L_2;
import media.MediaConstants;
import media.PlayableItem;
import model.StreamType;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * The dispatcher runs on server threads while the tests read this list, hence a copy-on-write
     * list.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private String playlist;
    private TestApp app;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String path = request.getPath();
                if (path.equals("/list.m3u")) return new MockResponse().setBody(playlist);
                if (path.startsWith("/good")) return new MockResponse().setBody("stream-bytes");
                if (path.equals("/logo.png")) return new MockResponse().setBody(png());
                // The request stays open with no answer; the watchdog test relies on this.
                if (path.startsWith("/hang")) return new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        if (app != null) app.close();
        server.shutdown();
    }

    private static Buffer png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A real encoded PNG, so the logo decodes into a bitmap.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return new Buffer().write(out.toByteArray());
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    private int count(String path) {
        return (int) requests.stream().filter(r -> r.getPath().equals(path)).count();
    }

    /** Starts the app on the playlist, opens the section tile and returns its channel cards. */
    private ViewGroup open(String m3u, int tile) {
        playlist = m3u;
        app = TestApp.start(url("/list.m3u"));
        app.activity.binding.tiles[tile].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return app.activity.binding.channelList;
    }

    @Test
    public void clickingAChannelPlaysItWithItsHeaders() {
        // Headers come from four places: the pipe suffix (User-Agent), EXTVLCOPT (Referer),
        // KODIPROP stream_headers and EXTHTTP JSON. All four must reach the stream request.
        ViewGroup grid = open("#EXTM3U\n#EXTINF:-1 tvg-logo=\"" + url("/logo.png") + "\" group-title=\"Radio\",Good Radio\n"
                + "#EXTVLCOPT:http-referrer=http://ref.example/\n#KODIPROP:inputstream.adaptive.stream_headers=X-Kodi=k1\n"
                + "#EXTHTTP:{\"X-Http\":\"h1\"}\n" + url("/good.mp3") + "|User-Agent=PipeAgent/2\n", 1);
        MainActivity activity = app.activity;
        grid.getChildAt(0).performClick();
        // The loading overlay shows from the click until playback is ready.
        assertEquals(View.VISIBLE, activity.binding.playerLoadingOverlay.getVisibility());
        app.waitFor(() -> activity.mainPlayer.getPlaybackState() == 3);
        assertEquals(View.GONE, activity.binding.playerLoadingOverlay.getVisibility());
        assertEquals("Good Radio", activity.binding.channelTitle.getText().toString());
        assertEquals("Radio", activity.binding.channelSubtitle.getText().toString());
        // The mime type follows from the .mp3 path.
        assertEquals("audio/mpeg", activity.mainPlayer.item.playbackProperties.mimeType);
        assertTrue(TestApp.texts(grid.getChildAt(0)).contains("LIVE"));
        RecordedRequest stream = requests.stream().filter(r -> r.getPath().equals("/good.mp3")).findFirst().get();
        assertEquals("PipeAgent/2", stream.getHeader("User-Agent"));
        assertEquals("http://ref.example/", stream.getHeader("Referer"));
        assertEquals("k1", stream.getHeader("X-Kodi"));
        assertEquals("h1", stream.getHeader("X-Http"));
        // A radio channel shows its logo over the player.
        app.waitFor(() -> activity.binding.radioArtwork.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, activity.binding.radioArtwork.getVisibility());
    }

    @Test
    public void failingStreamRetriesThenShowsPlaybackError() throws Exception {
        // Binding and then closing frees a port with nothing listening on it, so "Dead One" cannot
        // connect.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        ViewGroup grid = open("#EXTM3U\n#EXTINF:-1 group-title=\"News\",Bad One\n" + url("/bad.ts") + "\n"
                + "#EXTINF:-1 group-title=\"News\",Dead One\nhttp://127.0.0.1:" + closed.getLocalPort() + "/dead.ts\n"
                + "#EXTINF:-1 group-title=\"News\",Good One\n" + url("/good.ts") + "\n", 0);
        MainActivity activity = app.activity;
        TextView title = activity.binding.channelTitle;
        grid.getChildAt(0).performClick();
        // Milliseconds to wait before retries one to three.
        long[] delays = {2000, 4000, 5000};
        for (int i = 1; i <= 3; i++) {
            int tries = i;
            // The player's entry in paneLabels holds its attempt count.
            app.waitFor(() -> Integer.valueOf(tries).equals(activity.paneLabels.get("Main player")));
            if (i > 1) assertEquals("Reconnecting: Bad One", title.getText().toString());
            // One millisecond short of the delay, no new request has gone out. The last
            // millisecond releases it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delays[i - 1] - 1));
            assertEquals(i, count("/bad.ts"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            app.waitFor(() -> count("/bad.ts") == tries + 1);
        }
        app.waitFor(() -> title.getText().toString().equals("Playback error"));
        assertEquals(activity.getString(R.string.player_error), activity.binding.channelStatus.getText().toString());
        assertEquals("Main player playback error: ERROR_CODE_IO_BAD_HTTP_STATUS", ShadowToast.getTextOfLatestToast());
        // Once the third retry has failed, the error stands: no request follows within 10 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals(4, count("/bad.ts"));

        // A retry for a channel the user has left does nothing.
        grid.getChildAt(1).performClick();
        // Dead One has made its first attempt, so its retry is still pending when Good One starts.
        app.waitFor(() -> activity.paneLabels.get("Main player") == 1);
        grid.getChildAt(2).performClick();
        app.waitFor(() -> activity.mainPlayer.getPlaybackState() == 3);
        // Covers Dead One's 2-second retry delay; that retry must not replace Good One.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        app.waitFor(() -> true);
        assertEquals(url("/good.ts"), activity.mainPlayer.item.uri);
        assertEquals(3, activity.mainPlayer.getPlaybackState());
    }

    @Test
    public void watchdogRestartsAStuckStreamAndResumeRestartsPlayback() {
        ViewGroup grid = open("#EXTM3U\n#EXTINF:-1 group-title=\"News\",Stuck One\n" + url("/hang.ts") + "\n", 0);
        grid.getChildAt(0).performClick();
        app.waitFor(() -> count("/hang.ts") == 1);
        // 15 s of stalling does not yet restart the stream; 5 s more does, so the limit lies
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15000));
        app.waitFor(() -> true);
        assertEquals(1, count("/hang.ts"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        app.waitFor(() -> count("/hang.ts") == 2);
        assertEquals(2, app.activity.mainPlayer.getPlaybackState());
        // Leaving the app stops the player; coming back restarts what was playing.
        app.controller.pause().stop();
        // After a stop the state is 1. Resume must request the stream again.
        assertEquals(1, app.activity.mainPlayer.getPlaybackState());
        app.controller.restart().resume();
        app.waitFor(() -> count("/hang.ts") == 3);
    }

    private static DrmManager drm(MainActivityCallbacks callbacks, String type, String key, boolean drmConfig) {
        Channel channel = new Channel("C", "http://127.0.0.1:9/c.ts", "News", null, null, null, 1, StreamType.TS,
                Map.of(), type, key);
        return callbacks.getDrmSessionManager(new PlayableItem(channel.source, null, channel,
                drmConfig ? MediaConstants.CLEARKEY_UUID : null));
    }

    private static String keySet(DrmManager manager) {
        // The key set the manager answers with, read back as UTF-8 text.
        return new String(((DefaultDrmManager) manager).callback.keyResponse, StandardCharsets.UTF_8);
    }

    /**
     * Arguments alternate kid and key, so an odd count throws. Strings are compared exactly, so
     * the field order and the lack of spaces must match the app's output.
     */
    private static String jwk(String... kidKey) {
        StringBuilder out = new StringBuilder("{\"keys\":[");
        for (int i = 0; i < kidKey.length; i += 2) {
            out.append(i == 0 ? "" : ",").append("{\"kty\":\"oct\",\"kid\":\"").append(kidKey[i])
                    .append("\",\"k\":\"").append(kidKey[i + 1]).append("\"}");
        }
        return out.append("],\"type\":\"temporary\"}").toString();
    }

    @Test
    public void clearKeyChannelsGetTheirKeySet() {
        String kid = "00112233445566778899aabbccddeeff", key = "ffeeddccbbaa99887766554433221100";
        // The same bytes in unpadded base64url: 16 bytes give 22 characters.
        String kid64 = "ABEiM0RVZneImaq7zN3u_w", key64 = "_-7dzLuqmYh3ZlVEMyIRAA";
        ViewGroup grid = open("#EXTM3U\n#EXTINF:-1 group-title=\"News\",Locked\n"
                + "#KODIPROP:inputstream.adaptive.license_type=clearkey\n"
                + "#KODIPROP:inputstream.adaptive.license_key=" + kid + ":" + key + "\n" + url("/good.ts") + "\n", 0);
        grid.getChildAt(0).performClick();
        MainActivity activity = app.activity;
        app.waitFor(() -> activity.mainPlayer.getPlaybackState() == 3);
        DefaultDrmManager manager = (DefaultDrmManager) activity.mainPlayer.getDrmManager();
        assertEquals(MediaConstants.CLEARKEY_UUID, manager.uuid);
        // The hex kid:key from the playlist becomes a JWK key set.
        assertEquals(jwk(kid64, key64), keySet(manager));

        MainActivityCallbacks callbacks = new MainActivityCallbacks(activity);
        // Pairs split on , ; | (each may be quoted), "kid=key" too; pairs missing a side are dropped.
        assertEquals(jwk(kid64, key64, "AQI", "obI"),
                keySet(drm(callbacks, "org.w3.clearkey", " \"'" + kid + ":" + key + "', :01; 0102=a1b2|nokey\" ", true)));
        // A key set given as JSON, even when quoted, is passed through unchanged.
        String json = "{\"keys\":[{\"kty\":\"oct\",\"kid\":\"a\",\"k\":\"b\"}]}";
        assertEquals(json, keySet(drm(callbacks, "clearkey", "'" + json + "'", true)));
        // Other licence types, no DRM config, or no usable key: the unsupported manager.
        assertSame(DrmManager.UNSUPPORTED, drm(callbacks, "com.widevine.alpha", kid + ":" + key, true));
        assertSame(DrmManager.UNSUPPORTED, drm(callbacks, "clearkey", kid + ":" + key, false));
        // Each pair is missing a side, so no key is left.
        assertSame(DrmManager.UNSUPPORTED, drm(callbacks, "clearkey", " :01, 0102:", true));
    }

    @Test
    public void errorCodesAreNamedInTheToast() {
        app = TestApp.start(null);
        MainActivity activity = app.activity;
        PlayerErrorListener listener = new PlayerErrorListener(activity.mainPlayer, activity, "Main player",
                new MainActivityTask(activity, 1), UnitProvider.FIRST, activity.mainFactory);
        // Known codes are named. 999 falls outside them and 1000000 counts as custom.
        Object[][] cases = {{2001, "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"}, {1003, "ERROR_CODE_TIMEOUT"},
                {6000, "ERROR_CODE_DRM_UNSPECIFIED"}, {-110, "ERROR_CODE_CONTENT_ALREADY_PLAYING"},
                {4006, "ERROR_CODE_DECODING_RESOURCES_RECLAIMED"}, {999, "invalid error code"},
                {1000000, "custom error code"}};
        for (Object[] c : cases) {
            listener.k(new L_2("Source error", null, (Integer) c[0]));
            assertEquals("Main player playback error: " + c[1], ShadowToast.getTextOfLatestToast());
        }
    }
}
