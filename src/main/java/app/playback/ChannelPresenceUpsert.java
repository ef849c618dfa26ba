/*
 * Posts heartbeat rows for every viewer slot that is showing a channel, all in one request, as a
 * coroutine body. The map goes from slot name to Channel, and each entry becomes a row whose
 * session id is device id plus slot. Its channel key comes from PresenceClient.channelKeyFor, the
 * same key ViewerCountQuery filters on. With presence disabled or an empty map it returns Unit and
 * sends nothing. The request is the same upsert as the app-online heartbeat, and a non-success
 * status is thrown as an IllegalStateException.
 */
package app.playback;

import java.time.Instant;
import java.util.Map;
import java.util.Set;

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
import app.model.Channel;
import okhttp3.RequestBody;
import okhttp3.Request;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;

public final class ChannelPresenceUpsert extends SuspendLambda implements SuspendFunction2 {
    public final PresenceClient client;
    /**
     * Keys must be slot-name strings and values Channel objects; the casts in invokeSuspend fail
     * with ClassCastException otherwise.
     */
    public final Map channels;

    public ChannelPresenceUpsert(PresenceClient client, Map channels, Continuation completion) {
        super(2, completion);
        this.client = client;
        this.channels = channels;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ChannelPresenceUpsert) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ChannelPresenceUpsert(client, channels, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A failed resumed value is rethrown before any request is built.
            ResultKt.throwOnFailure(result);
            PresenceClient client = this.client;
            boolean enabled = client.isPresenceEnabled();
            Unit unit = Unit.INSTANCE;
            if (enabled) {
                Map channels = this.channels;
                // Skipping the empty case avoids posting an empty array.
                if (!channels.isEmpty()) {
                    JSONArray rows = new JSONArray();
                    for (Map.Entry entry : (Set<Map.Entry>) channels.entrySet()) {
                        String slot = (String) entry.getKey();
                        Channel channel = (Channel) entry.getValue();
                        JSONObject row = new JSONObject();
                        LazyValue deviceId = client.deviceId;
                        // Each row reads Instant.now separately, so rows in one batch may differ
                        // by a few milliseconds. The same slot sent in a later call updates its
                        // existing row, since the session id is the conflict column.
                        rows.put(row.put("session_id", (String) deviceId.getValue() + ":" + slot)
                                .put("device_id", (String) deviceId.getValue()).put("viewer_slot", slot)
                                .put("channel_key", PresenceClient.channelKeyFor(channel)).put("channel_name", channel.name)
                                .put("category", channel.category).put("heartbeat_at", Instant.now().toString())
                                .put("app_name", "ValtaRio"));
                    }
                    Request.Builder requestBuilder = new Request.Builder();
                    HttpUrl.Builder urlBuilder = PresenceClient.getPresenceEndpoint(client).newBuilder();
                    // Upsert on session_id; with merge-duplicates each device and slot pair keeps
                    // a single row.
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
                    // Blocking call; network errors propagate out through rethrow.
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
                            String message = "Supabase upsert failed: " + code + " " + (errorBody == null ? "" : errorBody);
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
                }
            }
            // Reached when presence is disabled or the map is empty.
            return unit;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
