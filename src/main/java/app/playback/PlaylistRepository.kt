package app.playback

import app.playlist.PlaylistHelper
import app.playlist2.LoadPlaylistJob
import app.playlist2.PlaylistResult
import app.playlist2.ReadCachedPlaylist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the LoadPlaylistJob body on the IO dispatcher. Not user-initiated: the internal cache first;
 * then (and always when user-initiated) the playlist URL, the cache, the bundled asset. Throws when
 * even the asset cannot be read.
 */
@Suppress("UNCHECKED_CAST")
suspend fun loadPlaylist(userInitiated: Boolean, repository: PlaylistHelper): PlaylistResult =
    withContext(Dispatchers.IO, LoadPlaylistJob(userInitiated, repository, null) as suspend CoroutineScope.() -> PlaylistResult)

/** Runs the ReadCachedPlaylist body: the playlist URL only; null when it gives no channels. */
@Suppress("UNCHECKED_CAST")
suspend fun reloadPlaylist(repository: PlaylistHelper): PlaylistResult? =
    withContext(Dispatchers.IO, ReadCachedPlaylist(repository, null) as suspend CoroutineScope.() -> PlaylistResult?)
