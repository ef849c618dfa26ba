/*
 * Posts one heartbeat row saying this device has the app open, written as a coroutine body that
 * takes a scope and a continuation. When presence is switched off or not configured it returns
 * Unit and sends nothing. Otherwise it builds a one-element JSON array keyed by the device id and
 * the client's fixed viewer slot, sends it as an upsert to the presence endpoint, and turns a
 * non-success status into an IllegalStateException carrying the code and error body. The HTTP call
 * blocks, so the caller decides which thread it runs on.
 */
package app.playback;

import java.time.Instant;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import kotlin.coroutines.Continuation;
import core.LazyValue;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import functions.SuspendFunction2;
import okhttp3.Response;
import okhttp3.HttpUrl;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.RequestBody;
import okhttp3.Request;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;

public final class AppPresenceUpsert extends SuspendLambda implements SuspendFunction2 {
    public final PresenceClient client;

    public AppPresenceUpsert(PresenceClient client, Continuation completion) {
        super(2, completion);
        this.client = client;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Each call makes a fresh instance through create and runs it at once with Unit as the
        // resumed value; the scope argument is not kept.
        return ((AppPresenceUpsert) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AppPresenceUpsert(client, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the resumed value carries a failure, before any work is done.
            ResultKt.throwOnFailure(result);
            PresenceClient client = this.client;
            boolean enabled = client.isPresenceEnabled();
            Unit unit = Unit.INSTANCE;
            if (!enabled) {
                return unit;
            }
            JSONArray rows = new JSONArray();
            JSONObject row = new JSONObject();
            LazyValue deviceId = client.deviceId;
            String device = (String) deviceId.getValue();
            String viewerSlot = client.viewerSlot;
            // The session id joins device id and slot with a colon, so device "abc" with slot
            // "app" gives "abc:app". Because it is the conflict column, every heartbeat from the
            // same device and slot updates one row. heartbeat_at is the current UTC instant in
            // ISO-8601 form.
            rows.put(row.put("session_id", device + ":" + viewerSlot).put("device_id", (String) deviceId.getValue())
                    .put("viewer_slot", viewerSlot).put("channel_key", client.appChannelKey).put("channel_name", "App Online")
                    .put("category", "GLOBAL").put("heartbeat_at", Instant.now().toString()).put("app_name", "ValtaRio"));
            Request.Builder requestBuilder = new Request.Builder();
            HttpUrl.Builder urlBuilder = PresenceClient.getPresenceEndpoint(client).newBuilder();
            // on_conflict together with the merge-duplicates preference makes the REST API update
            // the existing session row instead of rejecting a duplicate insert.
            urlBuilder.addQueryParameter("on_conflict", "session_id");
            requestBuilder.url(urlBuilder.build());
            String body = rows.toString();
            Intrinsics.checkNotNullExpressionValue(body, "toString(...)");
            requestBuilder.method("POST", RequestBody.create(body, client.mediaType));
            requestBuilder.header("apikey", PresenceClient.getAnonKey(client));
            requestBuilder.header("Authorization", "Bearer " + PresenceClient.getAnonKey(client));
            requestBuilder.header("Content-Type", "application/json");
            requestBuilder.header("Prefer", "resolution=merge-duplicates,return=minimal");
            Request request = requestBuilder.build();
            Response response = client.http.newCall(request).execute();
            try {
                boolean successful = response.isSuccessful();
                String errorBody = null;
                if (!successful) {
                    int code = response.code();
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        errorBody = responseBody.string();
                    }
                    String message = "Supabase app presence upsert failed: " + code + " " + (errorBody == null ? "" : errorBody);
                    throw new IllegalStateException(message.toString());
                }
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(response, error);
                }
            }
            CloseableKt.closeFinally(response, null);
            return unit;
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions, such as an IOException from execute, leave
            // invokeSuspend unchanged without being declared.
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
