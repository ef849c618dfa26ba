package com.valtario.playerapp1;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: runs the app under Robolectric (its Android host here), prints the texts its home screen
 * shows and saves a picture of it to target/home.png. The playlist comes from a local server that serves
 * -Dplaylist=FILE (default: the bundled src/main/assets/playlist.m3u); -Dupdate_check_url, -Dsupabase_url,
 * -Dsupabase_anon_key and -Dview_counter_enabled set those preferences first.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        byte[] playlist = Files.readAllBytes(Paths.get(System.getProperty("playlist", "src/main/assets/playlist.m3u")));
        // Port 0 lets the system pick a free port, which is read back from getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/playlist.m3u", exchange -> {
            exchange.sendResponseHeaders(200, playlist.length);
            exchange.getResponseBody().write(playlist);
            exchange.close();
        });
        server.start();
        for (String key : new String[]{"update_check_url", "supabase_url", "supabase_anon_key"}) {
            // commit() writes synchronously, so the values are stored before the app starts and
            // reads them.
            if (System.getProperty(key) != null) TestApp.prefs().edit().putString(key, System.getProperty(key)).commit();
        }
        if (System.getProperty("view_counter_enabled") != null) {
            // Boolean.getBoolean is true only when the property reads "true" in any case. Any
            // other value stores false.
            TestApp.prefs().edit().putBoolean("view_counter_enabled", Boolean.getBoolean("view_counter_enabled")).commit();
        }
        TestApp app = TestApp.start("http://127.0.0.1:" + server.getAddress().getPort() + "/playlist.m3u");
        for (String text : TestApp.texts(app.activity.binding.root)) System.out.println("[screen] " + text);
        View root = app.activity.getWindow().getDecorView();
        // The decor view must already be laid out: a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/home.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[screen] saved " + out.getAbsolutePath());
        app.close();
        // stop(0) shuts the server down without waiting for open exchanges.
        server.stop(0);
    }
}
