/*
 * Removes this device's presence rows for a set of viewer slots, as a coroutine body that sends
 * one blocking DELETE and returns Unit whether or not a request was sent. invoke makes a fresh
 * copy through create with the caller's continuation and runs invokeSuspend on that copy. A
 * non-success status becomes an IllegalStateException carrying the code and body text, and a
 * transport IOException propagates undeclared.
 */
package app.playback;

import java.io.IOException;
import java.util.Collection;

import okhttp3.internal.Util;
import okhttp3.Call;
import okhttp3.Request;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import functions.Function2;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;

public final class ClearSlotsAction extends SuspendLambda implements Function2 {
    public final PresenceClient client;
    public final Collection slots;

    public ClearSlotsAction(PresenceClient presenceClient, Collection collection, Continuation continuation) {
        super(2, continuation);
        this.client = presenceClient;
        this.slots = collection;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ClearSlotsAction) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearSlotsAction(this.client, this.slots, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the coroutine was resumed with one; otherwise the argument is
        // ignored.
        ResultKt.throwOnFailure(result);
        PresenceClient presenceClient = this.client;
        Unit unit = Unit.INSTANCE;
        // Deletes this device's presence rows for the given viewer slots.
        if (presenceClient.isPresenceEnabled() && !this.slots.isEmpty()) {
            // Slots [3, 7] join to "3,7", so the filter below becomes viewer_slot=in.(3,7); a
            // limit of -1 means no truncation.
            String joinedSlots = CollectionsKt.joinToString(this.slots, ",", "", "", -1, "...", null);
            Request.Builder requestBuilder = new Request.Builder();
            HttpUrl.Builder urlBuilder = PresenceClient.getPresenceEndpoint(presenceClient).newBuilder();
            urlBuilder.addQueryParameter("device_id", "eq." + presenceClient.deviceId.getValue());
            urlBuilder.addQueryParameter("viewer_slot", "in.(" + joinedSlots + ")");
            requestBuilder.url(urlBuilder.build());
            // EMPTY_REQUEST gives the DELETE a zero-length body.
            requestBuilder.method("DELETE", Util.EMPTY_REQUEST);
            // The anon key is sent twice, as the apikey header and as the bearer token.
            requestBuilder.header("apikey", PresenceClient.getAnonKey(presenceClient));
            requestBuilder.header("Authorization", "Bearer " + PresenceClient.getAnonKey(presenceClient));
            Request request = requestBuilder.build();
            // Runs synchronously on the calling thread.
            Response response = execute(presenceClient.http.newCall(request));
            try {
                if (!response.isSuccessful()) {
                    int code = response.code();
                    ResponseBody body = response.body();
                    String bodyText = null;
                    if (body != null) {
                        bodyText = body.string();
                    }
                    throw new IllegalStateException(("Supabase clear failed: " + code + " " + (bodyText == null ? "" : bodyText)).toString());
                }
            } catch (Throwable failure) {
                // closeFinally closes the response and attaches any close error to the failure as
                // suppressed, before the failure is rethrown.
                CloseableKt.closeFinally(response, failure);
                throw sneakyThrow(failure);
            }
            // On success the response is closed with no pending cause.
            CloseableKt.closeFinally(response, null);
            return unit;
        }
        return unit;
    }

    // Runs the call; an IOException is rethrown without being declared.
    private static Response execute(Call call) {
        try {
            return call.execute();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so the throwable leaves unchecked; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...) and is never
        // produced.
        throw (T) thrown;
    }
}
