// Stand-in for coil.ImageLoader (b = enqueue): placeholder at once, then the image fetched with OkHttp on a background thread, or the error drawable.
package I1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import java.io.IOException;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class k_2 {
    private final OkHttpClient client = new OkHttpClient.Builder().dispatcher(new Dispatcher(Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    }))).build();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final WeakHashMap<ImageView, S1.i> latest = new WeakHashMap<>();

    public void b(S1.i request) {
        ImageView view = ((U1.a_2) request.c).n;
        latest.put(view, request);
        view.setImageResource(request.placeholderRes);
        Request http;
        try {
            http = new Request.Builder().url(String.valueOf(request.b)).build();
        } catch (IllegalArgumentException e) {
            finish(view, request, null);
            return;
        }
        client.newCall(http).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) { main.post(() -> finish(view, request, null)); }

            @Override public void onResponse(Call call, Response response) throws IOException {
                Bitmap bitmap = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful()) {
                        byte[] bytes = body.bytes();
                        // Decodes at full size with no caching, unlike Coil, which caches and
                        // sizes to the target.
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                }
                Bitmap result = bitmap;
                main.post(() -> finish(view, request, result));
            }
        });
    }

    private void finish(ImageView view, S1.i request, Bitmap bitmap) {
        if (latest.get(view) != request) return;
        latest.remove(view);
        if (bitmap != null) view.setImageBitmap(bitmap);
        else view.setImageResource(request.H);
    }
}
