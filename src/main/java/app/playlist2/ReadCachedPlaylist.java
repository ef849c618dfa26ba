package app.playlist2;

import app.playlist.PlaylistHelper;

import kotlin.Unit;

import coroutines.SuspendLambdaBase;

import functions.SuspendFunction2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import runtime.ResultsKt;

import kotlin.coroutines.Continuation;

/**
 * Coroutine body that only fetches. It neither reads the cache nor falls back to the bundled
 * asset.
 */
public final class ReadCachedPlaylist extends SuspendLambdaBase implements SuspendFunction2 {
    public final PlaylistHelper host;

    public ReadCachedPlaylist(PlaylistHelper playlistHelper, Continuation continuation) {
        super(continuation);
        this.host = playlistHelper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadCachedPlaylist) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ReadCachedPlaylist(this.host, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before any work starts.
        ResultsKt.throwOnFailure(obj);
        long jCurrentTimeMillis = System.currentTimeMillis();
        PlaylistHelper playlistHelper = this.host;
        PlaylistResult playlistResultFetchPlaylist = PlaylistHelper.fetchPlaylist(playlistHelper, jCurrentTimeMillis);
        // Preferences change only on success. A failed fetch returns null and leaves the stored
        // refresh time and source untouched.
        if (playlistResultFetchPlaylist != null) {
            Context context = (Context) playlistHelper.host;
            Intrinsics.checkNotNullParameter(context, "context");
            String str = playlistResultFetchPlaylist.sourceLabel;
            Intrinsics.checkNotNullParameter(str, "source");
            context.getSharedPreferences("valtario_settings", 0).edit().putLong("last_playlist_refresh_ms", playlistResultFetchPlaylist.refreshedAtMs).putString("last_playlist_source", str).apply();
            return playlistResultFetchPlaylist;
        }
        return null;
    }
}
