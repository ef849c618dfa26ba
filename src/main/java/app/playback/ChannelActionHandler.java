/*
 * Function reference whose kind picks the work: compute a channel's key, compute it after checking
 * that the activity's view counter client exists, look up a viewer count, toggle a favorite, or
 * pass a failure to a CompletionHandle. The favorites toggle reads and writes a string set in the
 * activity's shared preferences and shows a toast. It then refreshes either the whole channel list
 * or just the adapter's favorite keys before notifying the activity.
 */
package app.playback;

import android.widget.Toast;

import com.valtario.playerapp1.MainActivity;

import app.channels.ChannelAdapter;
import app.model.Channel;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.Unit;
import coroutines.CompletionHandle;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.AbstractCollection;
import java.util.Set;

public final class ChannelActionHandler extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    /**
     * The first six arguments go to FunctionReferenceImpl unchanged; the last one only picks the
     * branch in invoke.
     */
    public ChannelActionHandler(int i, Object obj, Class cls, String str, String str2, int i2, int i4) {
        super(i, obj, cls, str, str2, i2);
        this.kind = i4;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Channel channel = (Channel) obj;
                Intrinsics.checkNotNullParameter(channel, "p0");
                return PresenceClient.channelKeyFor(channel);
            case 1:
                Channel channel2 = (Channel) obj;
                Intrinsics.checkNotNullParameter(channel2, "p0");
                MainActivity mainActivity = (MainActivity) this.receiver;
                int i = MainActivity.MAX_EPG_TIMELINE_ROWS;
                PresenceClient viewCounterClient = mainActivity.viewCounterClient;
                // Fails with an uninitialized-property error if the client has not been set, even
                // though the key itself comes from the static channelKeyFor.
                if (viewCounterClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewCounterClient");
                    throw null;
                }
                return PresenceClient.channelKeyFor(channel2);
            case 2:
                Channel channel3 = (Channel) obj;
                Intrinsics.checkNotNullParameter(channel3, "p0");
                MainActivity mainActivity2 = (MainActivity) this.receiver;
                int i2 = MainActivity.MAX_EPG_TIMELINE_ROWS;
                return mainActivity2.getViewerCount(channel3);
            case 3:
                // Toggles the channel in the saved favorites.
                Channel channel4 = (Channel) obj;
                Intrinsics.checkNotNullParameter(channel4, "p0");
                MainActivity mainActivity3 = (MainActivity) this.receiver;
                int i3 = MainActivity.MAX_EPG_TIMELINE_ROWS;
                if (mainActivity3.viewCounterClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewCounterClient");
                    throw null;
                }
                String channelKey = PresenceClient.channelKeyFor(channel4);
                Intrinsics.checkNotNullParameter(channelKey, "channelKey");
                String trimmedKey = StringsKt.trim(channelKey).toString();
                boolean blank = StringsKt.isBlank(trimmedKey);
                Set emptySet = EmptySet.INSTANCE;
                boolean added;
                // A key that is blank after trimming changes nothing in storage and reports false,
                // so the toast then says the channel was removed.
                if (blank) {
                    added = false;
                } else {
                    Set<String> stringSet = mainActivity3.getSharedPreferences("valtario_settings", 0)
                            .getStringSet("favorite_channel_keys", emptySet);
                    Set savedKeys;
                    if (stringSet != null) {
                        savedKeys = CollectionsKt.toSet(stringSet);
                    } else {
                        savedKeys = null;
                    }
                    // Edits go to a fresh mutable copy, and a missing stored set counts as empty;
                    // for example, saved {"a","b"} with key "b" leaves {"a"} and the call returns
                    // false.
                    Set favoriteKeys = CollectionsKt.toMutableSet(savedKeys == null ? emptySet : savedKeys);
                    if (favoriteKeys.contains(trimmedKey)) {
                        favoriteKeys.remove(trimmedKey);
                        added = false;
                    } else {
                        favoriteKeys.add(trimmedKey);
                        added = true;
                    }
                    // apply() updates the in-memory preferences at once, so the read further down
                    // already sees the new set.
                    mainActivity3.getSharedPreferences("valtario_settings", 0).edit()
                            .putStringSet("favorite_channel_keys", favoriteKeys).apply();
                }
                Toast.makeText(mainActivity3, (added ? "Added to Favorites: " : "Removed from Favorites: ") + channel4.name,
                        0).show();
                // On the favorites tab the list is reloaded so an unfavorited channel drops out;
                // on other tabs only the adapter's favorite keys are replaced from storage before
                // c() is called.
                if (mainActivity3.categoryMode == MainTab.FAVORITES) {
                    mainActivity3.reloadChannels(false);
                } else {
                    ChannelAdapter channelAdapter = mainActivity3.channelAdapter;
                    if (channelAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelAdapter");
                        throw null;
                    }
                    Set<String> currentSet = mainActivity3.getSharedPreferences("valtario_settings", 0)
                            .getStringSet("favorite_channel_keys", emptySet);
                    Set currentKeys = null;
                    if (currentSet != null) {
                        currentKeys = CollectionsKt.toSet(currentSet);
                    }
                    Set shownKeys = currentKeys != null ? currentKeys : emptySet;
                    AbstractCollection keys = channelAdapter.favorites;
                    keys.clear();
                    keys.addAll(shownKeys);
                    channelAdapter.c();
                }
                mainActivity3.onFavoritesChanged();
                // Boxed true only when the key was added.
                return Boolean.valueOf(added);
            default:
                // Any other kind treats the argument as a Throwable and hands it to the receiver's
                // onFailure.
                Throwable th = (Throwable) obj;
                ((CompletionHandle) this.receiver).onFailure(th);
                return Unit.INSTANCE;
        }
    }
}
