package common;

import android.content.Context;

import okhttp3.OkHttpClient;

// Dependencies of the update check (MainActivity.appUpdateChecker): the app context and an OkHttp client.
public final class PlaylistStore {
   public final Context context;
   public final OkHttpClient httpClient;

   public PlaylistStore(Context context) {
      this.context = context;
      // Built once here with OkHttp's default settings, so everything holding this store shares
      // one client.
      this.httpClient = new OkHttpClient.Builder().build();
   }
}
