// Stand-in for media3 ExoPlayerImpl: on prepare it opens the item's URL with OkHttp and reports states; decodes and draws nothing.
package s0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.media3.exoplayer.ExoPlayer;
import drm.DrmManager;
import drm.DrmManagerProvider;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import media.PlayableItem;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class D_2 extends U0.d_2 implements ExoPlayer {
    static final OkHttpClient HTTP = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
    public final DrmManagerProvider drmProvider;
    public final List<l0.P_2> listeners = new CopyOnWriteArrayList<>();
    final Handler main = new Handler(Looper.getMainLooper());
    public PlayableItem item;
    public j1.e_2 dataSourceFactory;
    public DrmManager drmManager;
    public J0.j trackParameters;
    public volatile int state = 1;
    public float volume = 1f;
    int generation;
    Call call;

    public D_2(Context context, DrmManagerProvider drmProvider) {
        this.drmProvider = drmProvider;
    }

    public void addListener(l0.P_2 listener) { listeners.add(listener); }
    public void removeListener(l0.P_2 listener) { listeners.remove(listener); }

    public void setMediaItem(PlayableItem item, j1.e_2 dataSourceFactory) {
        cancel();
        this.item = item;
        this.dataSourceFactory = dataSourceFactory;
    }

    public void prepare() {
        PlayableItem it = item;
        int gen = cancel();
        drmManager = it.playbackProperties.drmConfig != null ? drmProvider.getDrmSessionManager(it) : null;
        state = 2;
        main.post(() -> { if (gen == generation) for (l0.P_2 l : listeners) l.b(2); });
        Map<String, String> headers = dataSourceFactory.headers;
        Thread t = new Thread(() -> load(gen, it.uri, headers), "player-load");
        t.setDaemon(true);
        t.start();
    }

    void load(int gen, String uri, Map<String, String> headers) {
        int code = 0, read = -1;
        Exception error = null;
        try {
            Request.Builder rb = new Request.Builder().url(uri);
            for (Map.Entry<String, String> h : headers.entrySet()) rb.header(h.getKey(), h.getValue());
            Call c;
            synchronized (this) {
                if (gen != generation) return;
                c = call = HTTP.newCall(rb.build());
            }
            try (Response r = c.execute()) {
                if (!r.isSuccessful()) code = 2004;
                else read = r.body().byteStream().read(new byte[4096]);
            }
        } catch (Exception e) {
            code = 2001;
            error = e;
        }
        int fc = code, fr = read;
        Exception fe = error;
        // An empty body reports state 4 and any bytes state 3; ExoPlayer decodes the media
        // instead.
        main.post(() -> report(gen, fc == 0 && fr < 0 ? -1 : fc, fe));
    }

    void report(int gen, int code, Exception cause) {
        if (gen != generation) return;
        state = code == 0 ? 3 : code < 0 ? 4 : 1;
        if (code > 0) {
            l0.L_2 error = new l0.L_2("Source error", cause, code);
            for (l0.P_2 l : listeners) l.k(error);
        }
        for (l0.P_2 l : listeners) l.b(code == 0 ? 3 : code < 0 ? 4 : 1);
    }

    synchronized int cancel() {
        if (call != null) call.cancel();
        call = null;
        return ++generation;
    }

    public void R(boolean playWhenReady) { }
    public void W() { cancel(); state = 1; }
    @Override public void b() { cancel(); item = null; state = 1; }
    public void release() { cancel(); state = 1; }
    public void setVolume(float volume) { this.volume = volume; }
    public float getVolume() { return volume; }
    public int getPlaybackState() { return state; }
    public DrmManager getDrmManager() { return drmManager; }
    public J0.j F() { return trackParameters; }
    public void T(J0.j parameters) { trackParameters = parameters; }
}
