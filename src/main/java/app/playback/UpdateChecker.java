/*
 * Fetches the remote update descriptor and parses it into an AppUpdateInfo, packaged as a
 * coroutine lambda that also has a plain entry point. The URL comes from stored preferences, and
 * the request is sent synchronously through the OkHttp client held by the PlaylistStore. The JSON
 * is read with fallback field names. It returns null when no URL is set or the data lacks a
 * version code or download link, and throws on an HTTP failure or unparsable JSON.
 */
package app.playback;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import common.PlaylistStore;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.SuspendFunction2;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Request;
import kotlin.text.StringsKt;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;

public final class UpdateChecker extends SuspendLambda implements SuspendFunction2 {
   public final PlaylistStore dependencies;

   public UpdateChecker(PlaylistStore dependencies, Continuation continuation) {
      super(2, continuation);
      this.dependencies = dependencies;
   }

   public UpdateChecker(PlaylistStore dependencies) {
      this(dependencies, null);
   }

   /**
    * Runs the body directly on the calling thread and blocks on the network call, so it must not
    * be called on the Android main thread.
    */
   public final AppUpdateInfo fetchUpdateInfo() {
      return (AppUpdateInfo) invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         // Rethrows at once if the coroutine was resumed with a failure.
         ResultKt.throwOnFailure(result);
         PlaylistStore dependencies = this.dependencies;
         Context context = (Context) dependencies.context;
         Intrinsics.checkNotNullParameter(context, "context");
         SharedPreferences preferences = context.getSharedPreferences("valtario_settings", 0);
         String storedUrl = preferences.getString("update_check_url", "");
         String url = StringsKt.trim(storedUrl == null ? "" : storedUrl).toString();
         // A blank or missing URL means no check is made, and the result is null rather than an
         // error.
         if (StringsKt.isBlank(url)) {
            return null;
         }
         Request.Builder builder = new Request.Builder();
         builder.url(url);
         // FORCE_NETWORK bypasses any HTTP cache, so a cached copy of the descriptor is never
         // served.
         builder.cacheControl(CacheControl.FORCE_NETWORK);
         builder.header("Accept", "application/json");
         Request request = builder.build();
         Response response = ((OkHttpClient) dependencies.httpClient).newCall(request).execute();
         // The response is closed on every path, with the failure attached when there is one.
         Throwable failure = null;
         try {
            boolean successful = response.isSuccessful();
            ResponseBody body = response.body();
            // A non-2xx status throws with the code and the body text, for example Update check
            // failed: 503 followed by the body; the finally block still closes the response.
            if (!successful) {
               String bodyText = body != null ? body.string() : null;
               String message = "Update check failed: " + response.code() + " " + (bodyText != null ? bodyText : "");
               throw new IllegalStateException(message);
            }
            String bodyText = body != null ? body.string() : null;
            // An empty or missing body becomes an empty string, which JSONObject rejects with a
            // JSONException.
            JSONObject json = new JSONObject(bodyText == null ? "" : bodyText);
            // Each value tries the preferred key first and then the alternatives; for example,
            // {"versionCode":42,"downloadUrl":"x.apk"} yields code 42 and link x.apk.
            long latestVersionCode = json.optLong("latestVersionCode", json.optLong("versionCode", 0L));
            long minSupportedVersionCode = json.optLong("minSupportedVersionCode",
                  json.optLong("minimumVersionCode", 0L));
            String latestVersionName = json.optString("latestVersionName", json.optString("versionName", ""));
            Intrinsics.checkNotNullExpressionValue(latestVersionName, "optString(...)");
            latestVersionName = StringsKt.trim(latestVersionName).toString();
            String apkUrl = json.optString("apkUrl",
                  json.optString("downloadUrl", json.optString("updateUrl", "")));
            Intrinsics.checkNotNullExpressionValue(apkUrl, "optString(...)");
            apkUrl = StringsKt.trim(apkUrl).toString();
            String message = json.optString("message", json.optString("releaseNotes", ""));
            Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
            message = StringsKt.trim(message).toString();
            // A missing forceUpdate is read as true.
            boolean forceUpdate = json.optBoolean("forceUpdate", true);
            // A non-positive version code or a blank link yields null, not an object.
            if (latestVersionCode <= 0L || StringsKt.isBlank(apkUrl)) {
               return null;
            }
            return new AppUpdateInfo(latestVersionCode, latestVersionName, minSupportedVersionCode, apkUrl, message,
                  forceUpdate);
         } catch (Throwable thrown) {
            failure = thrown;
            throw thrown;
         } finally {
            // closeFinally closes the response; if closing also fails while an earlier failure is
            // pending, the close error is added to that failure as suppressed.
            CloseableKt.closeFinally(response, failure);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Each call to create gives a fresh instance bound to the given continuation and the same
      // dependencies.
      return new UpdateChecker(this.dependencies, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      // invoke builds a new instance and runs its body at once, so the whole fetch finishes
      // without suspending.
      return ((UpdateChecker) this.create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
