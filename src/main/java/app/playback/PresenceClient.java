/*
 * Holds the shared pieces for presence reporting: one configured OkHttp client, the JSON media
 * type, a lazily wrapped device id, the fixed slot "app" and the app-online channel key. The
 * endpoint URL and anon key are read from preferences on every call rather than cached, so a
 * settings change takes effect on the next request. channelKeyFor gives the per-channel key
 * written by the upserts and read by ViewerCountQuery, and isPresenceEnabled is the gate all three
 * check before using the network. pingSlots hands a list of slot names to ClearSlotsAction on the
 * IO dispatcher.
 */
package app.playback;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import core.LazyValue;
import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.HttpUrl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import app.model.Channel;
import support.StringHelpers;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;
import kotlin.text.CharsKt;

public final class PresenceClient {
    public final Context context;
    public final OkHttpClient http;
    public final MediaType mediaType;
    public final LazyValue deviceId;
    public final String viewerSlot;
    public final String appChannelKey;

    public PresenceClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        // Connecting fails after 15 s, reads and writes after 20 s; failed connections are retried
        // by the client.
        builder.connectTimeout(15L, unit);
        builder.readTimeout(20L, unit);
        builder.writeTimeout(20L, unit);
        builder.retryOnConnectionFailure(true);
        OkHttpClient client = builder.build();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        http = client;
        this.mediaType = MediaType.get("application/json; charset=utf-8");
        ValueProvider initializer = new ValueProvider(1, this);
        deviceId = new LazyValue(initializer);
        viewerSlot = "app";
        appChannelKey = "__app_online__";
    }

    public static final String getAnonKey(PresenceClient client) {
        Context context = client.context;
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getSharedPreferences("valtario_settings", 0).getString("supabase_anon_key", "");
        // A missing key gives "", and surrounding whitespace is stripped, so " k1 " becomes "k1".
        return StringsKt.trim(string != null ? string : "").toString();
    }

    public static final HttpUrl getPresenceEndpoint(PresenceClient client) {
        Context context = client.context;
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getSharedPreferences("valtario_settings", 0).getString("supabase_url", "");
        // Dropping one trailing slash first keeps the path from doubling. HttpUrl.get throws
        // IllegalArgumentException for a blank or malformed value, and isPresenceEnabled only
        // checks that the URL is non-blank.
        String endpoint = StringsKt.removeSuffix(StringsKt.trim(string != null ? string : "").toString(), "/")
                .concat("/rest/v1/channel_presence");
        Intrinsics.checkNotNullParameter(endpoint, "<this>");
        return HttpUrl.get(endpoint);
    }

    // Key is "ch_" plus the unsigned hex hash of the channel's non-blank identifying fields
    public static String channelKeyFor(Channel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        // Null and blank fields are dropped before joining: externalId "42", externalName null,
        // name "News", category " ", source "M3U" join to "42|News|M3U", then lower to
        // "42|news|m3u" before hashing, so case and blank fields do not change the key.
        String[] parts = new String[5];
        String category = channel.category;
        String source = channel.source;
        parts[0] = channel.externalId;
        parts[1] = channel.externalName;
        parts[2] = channel.name;
        parts[3] = category;
        parts[4] = source;
        Iterable iterable = CollectionsKt.listOf(parts);
        ArrayList nonBlankParts = new ArrayList<>();
        for (Object item : iterable) {
            String part = (String) item;
            if (part != null && !StringsKt.isBlank(part)) {
                nonBlankParts.add(item);
            }
        }
        String joined = CollectionsKt.joinToString(nonBlankParts, "|", "", "", -1, "...", null);
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "US");
        String lowerCase = joined.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        int hashCode = lowerCase.hashCode();
        CharsKt.checkRadix(16);
        // Masking with 0xffffffffL reads the int hash as unsigned: -1 becomes 4294967295 and
        // prints as "ffffffff". The hex is not zero-padded, so a hash of 255 gives "ch_ff".
        long unsignedHash = hashCode & 0xffffffffL;
        String hex;
        if (unsignedHash >= 0L) {
            CharsKt.checkRadix(16);
            hex = Long.toString(unsignedHash, 16);
            Intrinsics.checkNotNullExpressionValue(hex, "toString(...)");
        } else {
            long divisor = 16;
            long quotient = (unsignedHash >>> 1) / divisor << 1;
            long remainder = unsignedHash - quotient * divisor;
            if (remainder >= divisor) {
                remainder -= divisor;
                quotient += 1L;
            }
            CharsKt.checkRadix(16);
            String high = Long.toString(quotient, 16);
            Intrinsics.checkNotNullExpressionValue(high, "toString(...)");
            CharsKt.checkRadix(16);
            String low = Long.toString(remainder, 16);
            Intrinsics.checkNotNullExpressionValue(low, "toString(...)");
            hex = high.concat(low);
        }
        return StringHelpers.concat("ch_", hex);
    }

    public final Object pingSlots(Continuation completion) {
        // Six slot names: "single", four panes and the app slot.
        Object result = runWithDispatcher(CollectionsKt.listOf(new String[]{"single", "pane_0", "pane_1", "pane_2", "pane_3", viewerSlot}), completion);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final Object runWithDispatcher(List list, Continuation completion) {
        // ClearSlotsAction runs on Dispatchers.IO; the COROUTINE_SUSPENDED marker is passed up so
        // the caller suspends, otherwise Unit is returned.
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new ClearSlotsAction(this, list, null), completion);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final boolean isPresenceEnabled() {
        Context context = this.context;
        // Needs both the view counter toggle and a non-blank URL and key; the toggle is checked
        // first and short-circuits.
        return PresenceConfig.isViewCounterEnabled(context) && PresenceConfig.hasSupabaseConfig(context);
    }
}
