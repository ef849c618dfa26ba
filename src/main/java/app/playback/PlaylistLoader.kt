/*
 * Loads the playlist on the IO dispatcher, stores the channels and refreshes the home and playlist
 * views, then shows either an empty state or the channel list. Automatic loads served from a
 * cached or bundled source start a background refresh, and errors show a toast.
 */
package app.playback

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.valtario.playerapp1.MainActivity
import com.valtario.playerapp1.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PlaylistLoader(
    private val activity: MainActivity,
    private val userInitiated: Boolean,
    private val showToast: Boolean
) {
    suspend operator fun invoke() {
        runCatching {
            withContext(Dispatchers.IO) { loadPlaylist(userInitiated, activity.repository) }
        }.onSuccess { result ->
            activity.channels = result.channels
            activity.refreshHomeState()
            activity.refreshPlaylistView()
            if (result.channels.isEmpty()) {
                activity.binding.statusText.text = activity.getString(R.string.playlist_empty)
                if (activity.binding.homeContainer.visibility != View.VISIBLE) {
                    // The channel list is rebuilt here only while the home container is hidden;
                    // the argument is true only in MULTI view mode.
                    activity.updateChannelList(activity.viewMode == ViewMode.MULTI)
                }
                if (showToast || userInitiated) {
                    Toast.makeText(activity, "No channels in playlist.", Toast.LENGTH_LONG).show()
                }
                activity.setAllPanesMuted(true)
                activity.binding.channelTitle.text = "No channel selected"
                activity.binding.channelSubtitle.text = activity.getString(R.string.channel_subtitle_idle)
            } else {
                activity.updateChannelList(activity.viewMode == ViewMode.MULTI)
                if (showToast || userInitiated) {
                    Toast.makeText(activity, "Playlist synced: ${result.channels.size} items", Toast.LENGTH_SHORT).show()
                }
                // Matching is by substring, so any label containing either text starts
                // ChannelListRefresher; user-initiated loads never do.
                if (!userInitiated && (result.sourceLabel.contains("internal cache") || result.sourceLabel.contains("assets/"))) {
                    activity.lifecycleScope.launch { ChannelListRefresher(activity).invoke() }
                }
            }
        }.onFailure { error ->
            if (error is CancellationException) throw error
            activity.binding.statusText.text = activity.getString(R.string.playlist_empty)
            Toast.makeText(activity, error.message ?: "Playlist load failed", Toast.LENGTH_LONG).show()
        }
    }
}
