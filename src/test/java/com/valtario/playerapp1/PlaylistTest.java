package com.valtario.playerapp1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.model.Channel;
import com.valtario.playerapp1.settings.SettingsActivity;
import databinding.ActivitySettingsBinding;
import model.StreamType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The playlist load through MainActivity: from the server, the cache, the bundled asset, a Drive-style confirm page. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    /**
     * Jazz FM has neither tvg-chno nor group-title. Its group comes from EXTGRP, and the test
     * expects it to be numbered 2.
     */
    static final String PLAYLIST = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-id=\"n1\" tvg-chno=\"7\" tvg-logo=\"http://127.0.0.1:1/n1.png\" group-title=\"News\",News One\n"
            + "#EXTVLCOPT:http-user-agent=Agent/1\n"
            + "#KODIPROP:inputstream.adaptive.license_type=clearkey\n"
            + "#KODIPROP:inputstream.adaptive.license_key=0102:0a0b\n"
            + "http://127.0.0.1:1/n1/index.m3u8\n"
            + "#EXTINF:-1,Jazz FM\n"
            + "#EXTGRP:Radio\n"
            + "#EXTHTTP:{\"Referer\":\"http://ref/\"}\n"
            + "http://127.0.0.1:1/jazz.mp3|User-Agent=Pipe/2\n";

    static File cacheFile() {
        // The cache file written after a good load; tests read and delete it directly.
        return RuntimeEnvironment.getApplication().getFileStreamPath("last_good_playlist_default_1tYRsco.m3u");
    }

    static List<String> names(MainActivity activity) {
        return activity.channels.stream().map(c -> c.name).collect(Collectors.toList());
    }

    @Test
    public void startLoadsTheServedPlaylistCachesItAndSettingsShowsTheSource() throws Exception {
        MockWebServer server = new MockWebServer();
        // The first answer redirects, and the stored source must be the final URL, not the
        // requested one.
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/final.m3u"));
        server.enqueue(new MockResponse().setBody(PLAYLIST));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        long before = System.currentTimeMillis();
        TestApp app = TestApp.start(server.url("/list.m3u").toString());
        List<Channel> channels = app.activity.channels;
        assertEquals(2, channels.size());
        Channel news = channels.get(0);
        assertEquals("News One", news.name);
        assertEquals("News", news.category);
        assertEquals("http://127.0.0.1:1/n1.png", news.logo);
        assertEquals(Integer.valueOf(7), news.number);
        assertEquals(StreamType.HLS, news.streamType);
        // Only the EXTVLCOPT user agent; the KODIPROP lines fill the licence fields instead.
        assertEquals(Map.of("User-Agent", "Agent/1"), news.headers);
        assertEquals("clearkey", news.licenseType);
        assertEquals("0102:0a0b", news.licenseKey);
        Channel jazz = channels.get(1);
        assertEquals("Radio", jazz.category);
        assertEquals("http://127.0.0.1:1/jazz.mp3", jazz.source);
        assertEquals(Integer.valueOf(2), jazz.number);
        assertEquals(StreamType.MP3, jazz.streamType);
        // EXTHTTP and the pipe suffix merge into one header map.
        assertEquals(Map.of("Referer", "http://ref/", "User-Agent", "Pipe/2"), jazz.headers);
        assertEquals("2 channels loaded", app.activity.binding.statusText.getText().toString());
        // The cache holds the served body byte for byte.
        assertEquals(PLAYLIST, new String(Files.readAllBytes(cacheFile().toPath()), StandardCharsets.UTF_8));
        String finalUrl = server.url("/final.m3u").toString();
        assertEquals(finalUrl, TestApp.prefs().getString("last_playlist_source", ""));
        long refreshed = TestApp.prefs().getLong("last_playlist_refresh_ms", 0);
        assertTrue(refreshed >= before && refreshed <= System.currentTimeMillis());
        // The loader sends its own User-Agent, not one taken from the playlist.
        assertEquals("Mozilla/5.0 (Android) StreamBox Playlist Loader", server.takeRequest(5, TimeUnit.SECONDS).getHeader("User-Agent"));

        // With the PIN off, the settings tile starts settings directly.
        TestApp.prefs().edit().putBoolean("settings_pin_enabled", false).commit();
        app.activity.binding.tiles[5].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        // Settings is built from the intent it was started with.
        ActivitySettingsBinding settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get().binding;
        assertEquals(finalUrl, settings.lastSourceText.getText().toString());
        // Two spaces between date and time, as in the expected text.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy  hh:mm a", Locale.getDefault()).format(new Date(refreshed)),
                settings.lastRefreshText.getText().toString());
        app.close();
        server.shutdown();
    }

    @Test
    public void laterStartsUseTheCacheRefreshInTheBackgroundAndFallBackToTheAsset() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(PLAYLIST));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String url = server.url("/list.m3u").toString();
        // A first run that only fills the cache.
        TestApp.start(url).close();
        server.shutdown();

        // Server down: the cached copy, labelled as such; the background refresh fails and keeps it.
        TestApp app = TestApp.start(url);
        assertEquals(List.of("News One", "Jazz FM"), names(app.activity));
        assertEquals("internal cache/last_good_playlist.m3u", TestApp.prefs().getString("last_playlist_source", ""));
        app.close();

        // Server up with a new list: the cache first, then the background refresh replaces it.
        CountDownLatch release = new CountDownLatch(1);
        // No #EXTM3U header and no trailing newline, yet it yields three channels.
        AtomicReference<String> body = new AtomicReference<>("#EXTINF:-1,Fresh\nhttp://127.0.0.1:1/f.ts\n"
                + "#EXTINF:-1,Fresh Two\nhttp://127.0.0.1:1/g.ts\n#EXTINF:-1,Fresh Three\nhttp://127.0.0.1:1/h.ts");
        MockWebServer next = new MockWebServer();
        next.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Holds every answer until released, so the cached list can be seen first. The
                // 10-second cap stops a failed test from hanging.
                release.await(10, TimeUnit.SECONDS);
                return new MockResponse().setBody(body.get());
            }
        });
        next.start(InetAddress.getByName("127.0.0.1"), 0);
        String nextUrl = next.url("/list.m3u").toString();
        TestApp again = TestApp.start(nextUrl);
        assertEquals(List.of("News One", "Jazz FM"), names(again.activity));
        release.countDown();
        again.waitFor(() -> names(again.activity).equals(List.of("Fresh", "Fresh Two", "Fresh Three")));
        assertEquals("3 channels loaded", again.activity.binding.statusText.getText().toString());
        // The Live TV tile counts the fresh channels.
        assertEquals("Live TV\n3", again.activity.binding.tiles[0].<TextView>requireViewById(R.id.tileLabel).getText().toString());
        assertEquals(nextUrl, TestApp.prefs().getString("last_playlist_source", ""));
        again.close();

        // No cache and an empty answer (a failed fetch): the bundled asset; the cache stays absent.
        assertTrue(cacheFile().delete());
        // An empty body counts as a failed fetch.
        body.set("");
        TestApp last = TestApp.start(nextUrl);
        // The bundled asset has six channels.
        assertEquals(6, last.activity.channels.size());
        assertEquals("Local News One", last.activity.channels.get(0).name);
        assertEquals("assets/playlist.m3u", TestApp.prefs().getString("last_playlist_source", ""));
        // The asset fallback is never written to the cache.
        assertFalse(cacheFile().exists());
        last.close();
        next.shutdown();
    }

    @Test
    public void anHtmlPageWithADownloadConfirmLinkIsFollowed() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String confirm = server.url("/uc?export=download&confirm=t").toString();
        server.enqueue(new MockResponse().setBody("<!DOCTYPE html><html><body>Too large to scan."
                + "<a href=\"" + confirm.replace("&", "&amp;") + "\">Download anyway</a></body></html>"));
        server.enqueue(new MockResponse().setBody(PLAYLIST));
        TestApp app = TestApp.start(server.url("/share.m3u").toString());
        assertEquals(List.of("News One", "Jazz FM"), names(app.activity));
        // The recorded source is the confirm link, not the shared one.
        assertEquals(confirm, TestApp.prefs().getString("last_playlist_source", ""));
        assertEquals("/share.m3u", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals("/uc?export=download&confirm=t", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        app.close();
        server.shutdown();
    }
}
