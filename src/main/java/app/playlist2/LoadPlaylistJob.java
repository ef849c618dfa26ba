/*
 * Coroutine body that produces a playlist by trying sources in order. Unless the flag is set, it
 * tries the cached playlist first, then PlaylistHelper.fetchPlaylist, then the cache again, and
 * finally the playlist.m3u asset parsed with M3uPlaylistParser. Whichever result is returned, its
 * refresh time and source label are first written to shared preferences. The helper supplies both
 * the Context (its host field) and the parser (its state field).
 */
package app.playlist2;

import app.playlist.PlaylistHelper;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import functions.SuspendFunction2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.support.v4.media.session.TextStreams;

import kotlinx.coroutines.CoroutineScope;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import media.playlist.M3uPlaylistParser;

import kotlin.io.CloseableKt;

import kotlin.ResultKt;

import kotlin.text.Charsets;

import kotlin.coroutines.Continuation;

public final class LoadPlaylistJob extends SuspendLambda implements SuspendFunction2 {
    /**
     * When false, a cached playlist is returned before any fetch is tried. When true, that first
     * cache check is skipped.
     */
    public final /* synthetic */ boolean $allowFreshCache;
    public final PlaylistHelper host;

    public LoadPlaylistJob(boolean z, PlaylistHelper playlistHelper, Continuation continuation) {
        super(2, continuation);
        this.$allowFreshCache = z;
        this.host = playlistHelper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs it at once. create
        // ignores the scope argument.
        return ((LoadPlaylistJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadPlaylistJob(this.$allowFreshCache, this.host, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            // One timestamp is taken up front and passed to every source, so the asset fallback's
            // refreshedAtMs is the same time given to the cache and fetch calls.
            long jCurrentTimeMillis = System.currentTimeMillis();
            boolean z = this.$allowFreshCache;
            PlaylistHelper playlistHelper = this.host;

            if (!z) {
                PlaylistResult playlistResultLoadCachedPlaylist = PlaylistHelper.loadCachedPlaylist(playlistHelper, jCurrentTimeMillis);
                if (playlistResultLoadCachedPlaylist != null) {
                    Context context2 = (Context) playlistHelper.host;
                    Intrinsics.checkNotNullParameter(context2, "context");
                    String str = playlistResultLoadCachedPlaylist.sourceLabel;
                    Intrinsics.checkNotNullParameter(str, "source");
                    context2.getSharedPreferences("valtario_settings", 0).edit().putLong("last_playlist_refresh_ms", playlistResultLoadCachedPlaylist.refreshedAtMs).putString("last_playlist_source", str).apply();
                    return playlistResultLoadCachedPlaylist;
                }
            }
            // A null result means the fetch produced nothing. The cache is then checked again,
            // this time whatever the flag says, before falling back to the asset.
            PlaylistResult playlistResultFetchPlaylist = PlaylistHelper.fetchPlaylist(playlistHelper, jCurrentTimeMillis);
            Context context3 = (Context) playlistHelper.host;
            if (playlistResultFetchPlaylist == null) {
                PlaylistResult playlistResultLoadCachedPlaylist2 = PlaylistHelper.loadCachedPlaylist(playlistHelper, jCurrentTimeMillis);
                if (playlistResultLoadCachedPlaylist2 != null) {
                    playlistResultFetchPlaylist = playlistResultLoadCachedPlaylist2;
                } else {
                    // Fall back to the playlist bundled with the app
                    InputStream inputStreamOpen = context3.getAssets().open("playlist.m3u");
                    Intrinsics.checkNotNullExpressionValue(inputStreamOpen, "open(...)");
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStreamOpen, Charsets.UTF_8);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                    ArrayList arrayListR;
                    try {
                        M3uPlaylistParser m3uPlaylistParser = (M3uPlaylistParser) playlistHelper.state;
                        // The whole asset is read into memory as UTF-8 text and parsed in one
                        // call. The parser instance is only null-checked through getClass, because
                        // parsePlaylist is called statically.
                        String strN = TextStreams.readText(bufferedReader);
                        m3uPlaylistParser.getClass();
                        arrayListR = M3uPlaylistParser.parsePlaylist(strN);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(bufferedReader, th);
                        }
                    }
                    CloseableKt.closeFinally(bufferedReader, null);
                    playlistResultFetchPlaylist = new PlaylistResult(jCurrentTimeMillis, "assets/playlist.m3u", arrayListR);
                }
            }
            Intrinsics.checkNotNullParameter(context3, "context");
            String str2 = playlistResultFetchPlaylist.sourceLabel;
            Intrinsics.checkNotNullParameter(str2, "source");
            context3.getSharedPreferences("valtario_settings", 0).edit().putLong("last_playlist_refresh_ms", playlistResultFetchPlaylist.refreshedAtMs).putString("last_playlist_source", str2).apply();
            return playlistResultFetchPlaylist;
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    /**
     * Throws any Throwable, including checked ones such as IOException from opening the asset,
     * without declaring or wrapping it, through an unchecked generic cast.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
