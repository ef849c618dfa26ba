/*
 * Coroutine body that runs a single PlaylistHelper.fetchPlaylist call. On success it records the
 * result's refresh time and source label in shared preferences, then returns it. Unlike
 * LoadPlaylistJob it never consults the cache or the bundled asset, so a failed fetch yields null.
 */
package app.playlist2;

import app.playlist.PlaylistHelper;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import functions.SuspendFunction2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class ReadCachedPlaylist extends SuspendLambda implements SuspendFunction2 {
    public final PlaylistHelper host;

    public ReadCachedPlaylist(PlaylistHelper playlistHelper, Continuation continuation) {
        super(2, continuation);
        this.host = playlistHelper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new instance for the given continuation and runs it immediately. create
        // ignores the scope argument.
        return ((ReadCachedPlaylist) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadCachedPlaylist(this.host, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        long jCurrentTimeMillis = System.currentTimeMillis();
        PlaylistHelper playlistHelper = this.host;
        PlaylistResult playlistResultFetchPlaylist = PlaylistHelper.fetchPlaylist(playlistHelper, jCurrentTimeMillis);
        if (playlistResultFetchPlaylist != null) {
            Context context = (Context) playlistHelper.host;
            Intrinsics.checkNotNullParameter(context, "context");
            String str = playlistResultFetchPlaylist.sourceLabel;
            Intrinsics.checkNotNullParameter(str, "source");
            context.getSharedPreferences("valtario_settings", 0).edit().putLong("last_playlist_refresh_ms", playlistResultFetchPlaylist.refreshedAtMs).putString("last_playlist_source", str).apply();
            return playlistResultFetchPlaylist;
        }
        // Null tells the caller nothing was fetched. The stored refresh time and source are left
        // unchanged in that case.
        return null;
    }
}
