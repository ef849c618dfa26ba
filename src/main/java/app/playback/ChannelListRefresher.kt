/*
 * Reloads the playlist on the IO dispatcher and replaces the activity's channels only when the
 * channel names changed; failures and empty results leave state untouched.
 */
package app.playback

import com.valtario.playerapp1.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ChannelListRefresher(private val activity: MainActivity) {
    suspend operator fun invoke() {
        val result = runCatching {
            withContext(Dispatchers.IO) { reloadPlaylist(activity.repository) }
        }.getOrNull() ?: return
        if (result.channels.isEmpty()) return
        val currentNames = activity.channels.map { it.name }
        val newNames = result.channels.map { it.name }
        // Same names in the same order only redraw the playlist view and skip the channel-list
        // rebuild.
        if (currentNames == newNames) {
            activity.refreshPlaylistView()
            return
        }
        activity.channels = result.channels
        activity.refreshPlaylistView()
        activity.updateChannelList(false)
    }
}
