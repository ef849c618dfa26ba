package common;

import android.content.Context;

import http.HttpClient;
import http.HttpClientBuilder;

// Dependencies of the update check (MainActivity.appUpdateChecker): the app context and an OkHttp client.
public final class PlaylistStore {
   public final Context context;
   public final HttpClient httpClient;

   public PlaylistStore(Context context) {
      this.context = context;
      this.httpClient = new HttpClient(new HttpClientBuilder());
   }
}
