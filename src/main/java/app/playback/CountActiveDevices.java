/*
 * Counts, as a coroutine body, how many distinct devices on this app's channel have sent a
 * presence heartbeat recently, using one blocking GET on the presence endpoint. invoke makes a
 * fresh copy through create and runs invokeSuspend, which returns a boxed Integer, or 0 without
 * any request when presence is disabled. A non-success status becomes an IllegalStateException
 * with the code and body text, and any throwable, including the transport IOException, is rethrown
 * undeclared.
 */
package app.playback;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalUnit;
import java.util.AbstractCollection;
import java.util.LinkedHashSet;

import org.json.JSONArray;

import okhttp3.Request;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import functions.Function2;
import okhttp3.Response;
import okhttp3.HttpUrl;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import kotlin.text.StringsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;

public final class CountActiveDevices extends SuspendLambda implements Function2 {
    public final PresenceClient client;
    public final int timeoutSeconds;

    public CountActiveDevices(PresenceClient presenceClient, int i, Continuation continuation) {
        super(2, continuation);
        this.client = presenceClient;
        this.timeoutSeconds = i;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((CountActiveDevices) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CountActiveDevices(this.client, this.timeoutSeconds, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            PresenceClient presenceClient = this.client;
            if (!presenceClient.isPresenceEnabled()) {
                return new Integer(0);
            }
            // Counts distinct devices whose heartbeat is newer than the timeout plus a 20 second margin.
            String cutoff = Instant.now().minus(this.timeoutSeconds + 20L, (TemporalUnit) ChronoUnit.SECONDS).toString();
            Intrinsics.checkNotNullExpressionValue(cutoff, "toString(...)");
            Request.Builder requestBuilder = new Request.Builder();
            HttpUrl.Builder urlBuilder = PresenceClient.getPresenceEndpoint(presenceClient).newBuilder();
            // Only device_id is selected, and rows must have heartbeat_at at or after the cutoff
            // and belong to this client's appChannelKey.
            urlBuilder.addQueryParameter("select", "device_id");
            urlBuilder.addQueryParameter("heartbeat_at", "gte.".concat(cutoff));
            urlBuilder.addQueryParameter("channel_key", "eq." + presenceClient.appChannelKey);
            requestBuilder.url(urlBuilder.build());
            requestBuilder.method("GET", null);
            requestBuilder.header("apikey", PresenceClient.getAnonKey(presenceClient));
            requestBuilder.header("Authorization", "Bearer " + PresenceClient.getAnonKey(presenceClient));
            requestBuilder.header("Accept", "application/json");
            Request request = requestBuilder.build();
            // Blocks the calling thread until the response arrives.
            Response response = presenceClient.http.newCall(request).execute();
            Integer count;
            try {
                boolean successful = response.isSuccessful();
                ResponseBody body = response.body();
                if (!successful) {
                    int code = response.code();
                    String errorText = null;
                    if (body != null) {
                        errorText = body.string();
                    }
                    throw new IllegalStateException(("Supabase global count read failed: " + code + " " + (errorText != null ? errorText : "")).toString());
                }
                // A missing body is parsed as an empty string.
                String bodyText = body != null ? body.string() : null;
                if (bodyText == null) {
                    bodyText = "";
                }
                JSONArray rows = new JSONArray(bodyText);
                // The set removes duplicates: rows with device_id a, a, b and one blank give a
                // count of 2.
                AbstractCollection deviceIds = new LinkedHashSet();
                int length = rows.length();
                for (int i = 0; i < length; i++) {
                    // optString gives an empty string for a missing key, so the blank check skips
                    // such rows; getJSONObject throws if an element is not an object.
                    String rowDeviceId = rows.getJSONObject(i).optString("device_id");
                    Intrinsics.checkNotNull(rowDeviceId);
                    if (!StringsKt.isBlank(rowDeviceId)) {
                        deviceIds.add(rowDeviceId);
                    }
                }
                count = new Integer(deviceIds.size());
            } catch (Throwable failure) {
                // Closes the response with the failure as cause, then rethrows it to the outer
                // handler.
                CloseableKt.closeFinally(response, failure);
                throw failure;
            }
            CloseableKt.closeFinally(response, null);
            return count;
        } catch (Throwable error) {
            // Rethrows unchanged but undeclared, since invokeSuspend cannot declare checked
            // exceptions.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
