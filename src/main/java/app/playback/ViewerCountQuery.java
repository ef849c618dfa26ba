/*
 * Counts how many distinct devices are watching each of the given channels, as a coroutine body
 * that returns a map from channel key to count. Channels become keys through
 * PresenceClient.channelKeyFor, duplicates are removed, and the keys are split into chunks; each
 * chunk is one blocking GET against the presence endpoint, filtered by key list and by heartbeats
 * newer than the window. Device ids from all chunks are gathered into one set per key, so a device
 * counts once per channel however many rows it has. Keys with no recent rows are absent from the
 * result rather than zero, and any failed chunk aborts the whole query with an exception.
 */
package app.playback;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyIterator;
import kotlin.collections.MapsKt;
import collections.WindowedIteratorBlock;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import functions.SuspendFunction2;
import okhttp3.Response;
import okhttp3.HttpUrl;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Request;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;
import sequences.SequenceIterator;
import kotlin.text.StringsKt;
import kotlin.collections.SlidingWindowKt;

public final class ViewerCountQuery extends SuspendLambda implements SuspendFunction2 {
    public final PresenceClient client;
    public final List channels;
    public final int windowSeconds;

    public ViewerCountQuery(PresenceClient client, List channels, int windowSeconds, Continuation completion) {
        super(2, completion);
        this.client = client;
        this.channels = channels;
        this.windowSeconds = windowSeconds;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ViewerCountQuery) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        List channels = this.channels;
        int windowSeconds = this.windowSeconds;
        return new ViewerCountQuery(client, channels, windowSeconds, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            PresenceClient client = this.client;
            if (client.isPresenceEnabled()) {
                List channels = this.channels;
                if (!channels.isEmpty()) {
                    // With windowSeconds = 60 the cutoff is 80 seconds ago, so a device whose last
                    // heartbeat is up to 80 s old still counts. Adding 20L makes the sum a long
                    // before it is used.
                    String since = Instant.now().minus(windowSeconds + 20L, (TemporalUnit) ChronoUnit.SECONDS).toString();
                    Intrinsics.checkNotNullExpressionValue(since, "toString(...)");
                    ArrayList keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(channels, 10));
                    Iterator channelIterator = channels.iterator();
                    while (channelIterator.hasNext()) {
                        keys.add(PresenceClient.channelKeyFor((app.model.Channel) channelIterator.next()));
                    }
                    // Channels that share a key are queried once; toMutableSet keeps first-seen
                    // order.
                    List distinctKeys = CollectionsKt.toList(CollectionsKt.toMutableSet(keys));
                    // Per key, the set of distinct device ids seen in any chunk.
                    LinkedHashMap viewersByChannel = new LinkedHashMap<>();
                    // Keys are queried in chunks of 80
                    ArrayList chunks;
                    if (distinctKeys instanceof RandomAccess) {
                        int size = distinctKeys.size();
                        int fullChunks = size / 80;
                        // 170 keys give fullChunks 2 and partialChunk 1, so chunks of 80, 80 and
                        // 10; 160 keys give exactly two.
                        int partialChunk = size % 80 == 0 ? 0 : 1;
                        chunks = new ArrayList<>(fullChunks + partialChunk);
                        // start >= 0 stops the loop if start += 80 overflows int.
                        for (int start = 0; start >= 0 && start < size; start += 80) {
                            int chunkSize = size - start;
                            if (80 <= chunkSize) {
                                chunkSize = 80;
                            }
                            ArrayList chunk = new ArrayList<>(chunkSize);
                            for (int offset = 0; offset < chunkSize; offset++) {
                                chunk.add(distinctKeys.get(offset + start));
                            }
                            chunks.add(chunk);
                        }
                    } else {
                        // Lists without fast index access are cut with a windowed iterator of size
                        // and step 80; an empty list takes EmptyIterator and yields no chunks.
                        chunks = new ArrayList<>();
                        Iterator keyIterator = distinctKeys.iterator();
                        Intrinsics.checkNotNullParameter(keyIterator, "iterator");
                        Iterator windows;
                        if (!keyIterator.hasNext()) {
                            windows = EmptyIterator.INSTANCE;
                        } else {
                            WindowedIteratorBlock block = new WindowedIteratorBlock(80, 80, keyIterator, false, true, null);
                            SequenceIterator sequenceIterator = new SequenceIterator();
                            sequenceIterator.nextStep = SlidingWindowKt.windowedIterator(block.it, block.size, block.step, block.partial, block.reuse);
                            windows = sequenceIterator;
                        }
                        while (windows.hasNext()) {
                            chunks.add((List) windows.next());
                        }
                    }
                    Iterator chunkIterator = chunks.iterator();
                    while (chunkIterator.hasNext()) {
                        // Keys are "ch_" plus hex digits, so joining with commas needs no quoting
                        // inside the in.(...) filter.
                        String keyList = CollectionsKt.joinToString((List) chunkIterator.next(), ",", "", "", -1, "...", null);
                        Request.Builder requestBuilder = new Request.Builder();
                        HttpUrl.Builder urlBuilder = PresenceClient.getPresenceEndpoint(client).newBuilder();
                        // Only the two columns needed for counting are requested.
                        urlBuilder.addQueryParameter("select", "channel_key,device_id");
                        // gte. and in.(...) are the REST filter operators for "at or after" and
                        // "one of"; a chunk k1,k2 becomes channel_key=in.(k1,k2) before URL
                        // encoding.
                        urlBuilder.addQueryParameter("heartbeat_at", "gte.".concat(since));
                        urlBuilder.addQueryParameter("channel_key", "in.(" + keyList + ")");
                        requestBuilder.url(urlBuilder.build());
                        String errorBody = null;
                        requestBuilder.method("GET", null);
                        requestBuilder.header("apikey", PresenceClient.getAnonKey(client));
                        requestBuilder.header("Authorization", "Bearer " + PresenceClient.getAnonKey(client));
                        requestBuilder.header("Accept", "application/json");
                        Request request = requestBuilder.build();
                        Response response = client.http.newCall(request).execute();
                        // The response is closed on both the normal and the failure path
                        Throwable failure;
                        // Any failure inside this labelled block breaks out to the throw below,
                        // which closes the response with that failure as cause; on success the
                        // response is closed and the loop moves to the next chunk.
                        closing: {
                            boolean successful;
                            try {
                                successful = response.isSuccessful();
                            } catch (Throwable error) {
                                failure = error;
                                break closing;
                            }
                            // Stays "" when the body is null, both in the error message and as the
                            // text parsed below.
                            String bodyText = "";
                            ResponseBody responseBody = response.body();
                            try {
                                if (!successful) {
                                    int code = response.code();
                                    if (responseBody != null) {
                                        errorBody = responseBody.string();
                                    }
                                    String message = "Supabase read failed: " + code + " " + (errorBody != null ? errorBody : bodyText);
                                    // Leaves invokeSuspend, so counts gathered from earlier chunks
                                    // are discarded.
                                    throw new IllegalStateException(message.toString());
                                }
                                String responseText;
                                if (responseBody != null) {
                                    responseText = responseBody.string();
                                } else {
                                    responseText = null;
                                }
                                if (responseText != null) {
                                    bodyText = responseText;
                                }
                                // A body that is not a JSON array, including an empty one, makes
                                // JSONArray throw and fails the query.
                                JSONArray array = new JSONArray(bodyText);
                                int length = array.length();
                                for (int index = 0; index < length; index++) {
                                    JSONObject jsonObject = array.getJSONObject(index);
                                    // optString yields "" for a missing field, so such rows are
                                    // dropped by the blank checks.
                                    String channelKey = jsonObject.optString("channel_key");
                                    String deviceId = jsonObject.optString("device_id");
                                    Intrinsics.checkNotNull(channelKey);
                                    if (!StringsKt.isBlank(channelKey)) {
                                        Intrinsics.checkNotNull(deviceId);
                                        if (!StringsKt.isBlank(deviceId)) {
                                            Object viewers = viewersByChannel.get(channelKey);
                                            if (viewers == null) {
                                                // A LinkedHashSet per key means a device seen in
                                                // several rows or chunks counts once: rows (k1,d1),
                                                // (k1,d1), (k1,d2) give k1 two devices.
                                                viewers = new LinkedHashSet<>();
                                                viewersByChannel.put(channelKey, viewers);
                                            }
                                            ((Set) viewers).add(deviceId);
                                        }
                                    }
                                }
                            } catch (Throwable error) {
                                failure = error;
                                break closing;
                            }
                            CloseableKt.closeFinally(response, null);
                            continue;
                        }
                        try {
                            throw failure;
                        } finally {
                            CloseableKt.closeFinally(response, failure);
                        }
                    }
                    Map counts = new LinkedHashMap<>(MapsKt.mapCapacity(viewersByChannel.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) viewersByChannel.entrySet()) {
                        Object key = entry.getKey();
                        int size = ((Set) entry.getValue()).size();
                        // Each set becomes its size, so {d1, d2} becomes 2; keys never seen in any
                        // response get no entry.
                        counts.put(key, new Integer(size));
                    }
                    return counts;
                }
            }
            // Disabled presence or an empty channel list gives an empty map without a request.
            return MapsKt.emptyMap();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
