/*
 * Refreshes presence and viewer counts for MainActivity as a suspend function taking a coroutine
 * scope. It upserts app presence, passes the pane keys to runWithDispatcher, and upserts channel
 * presence when any pane shows a channel. It then queries per-channel viewer counts and the active
 * device total on the IO dispatcher. On success the results go into the activity's state and its
 * count text views; on failure that state is cleared.
 */
package app.playback

import android.content.Context
import app.model.Channel
import com.valtario.playerapp1.MainActivity
import com.valtario.playerapp1.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ViewCountRefresher(
    private val activity: MainActivity,
    private val paneKeys: List<String>,
    private val paneViews: Map<String, Channel>,
    private val channelKeys: List<Channel>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = with(activity) {
    // Any exception from the upserts or queries lands in onFailure, which clears counts and the
    // device number instead of leaving stale values; a cancellation is passed on.
    runCatching {
        withContext(Dispatchers.IO) { viewCounterClient.appPresenceUpsert() }
        viewCounterClient.runWithDispatcher(paneKeys)
        if (paneViews.isNotEmpty()) {
            withContext(Dispatchers.IO) {
                viewCounterClient.channelPresenceUpsert(paneViews)
            }
        }
        val counts = channelKeys.let { keys ->
            if (keys.isEmpty()) {
                emptyMap()
            } else {
                // The stored interval is clamped to 10..120 seconds, so a saved 5 becomes 10 and
                // 300 becomes 120; it is only read here when there are channel keys.
                val refreshSeconds = getSharedPreferences("valtario_settings", Context.MODE_PRIVATE)
                    .getInt("view_counter_refresh_seconds", 20)
                    .coerceIn(10, 120)
                withContext(Dispatchers.IO) {
                    viewCounterClient.viewerCountQuery(keys, refreshSeconds)
                }
            }
        }
        // Read again because the earlier read sits inside the non-empty branch, and the device
        // count needs the interval even with no channel keys.
        val refreshSeconds = getSharedPreferences("valtario_settings", Context.MODE_PRIVATE)
            .getInt("view_counter_refresh_seconds", 20)
            .coerceIn(10, 120)
        val totalDevices = withContext(Dispatchers.IO) {
            viewCounterClient.countActiveDevices(refreshSeconds)
        }
        Triple(paneViews, counts, totalDevices)
    }.onSuccess { (paneCurrentViews, counts, totalDevices) ->
        currentKeyNumber = totalDevices
        updateKeyNumber(totalDevices)
        channelStates = counts

        // Branch order matters: with no pane views the text is reset even when the counter is
        // disabled, and the disabled check hides the counts before either layout is filled.
        when {
            paneCurrentViews.isEmpty() -> {
                binding.viewCountText.text = getString(R.string.view_count_unknown)
                // Panes may not be set up yet at this point
                val initializedPanes = try {
                    panes
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                initializedPanes?.forEach { pane -> pane.countView.text = getString(R.string.view_count_unknown) }
            }

            !getSharedPreferences("valtario_settings", Context.MODE_PRIVATE)
                .getBoolean("view_counter_enabled", false) -> {
                setViewCountVisible(false)
            }

            viewMode == ViewMode.SINGLE -> {
                val channel = paneCurrentViews["single"]
                // A missing single channel, or a channel with no entry in counts, shows 0 online.
                val online = channel?.let { counts[PresenceClient.channelKeyFor(it)] } ?: 0
                binding.viewCountText.text = getString(R.string.view_count_online_format, online)
                panes.forEach { pane -> pane.countView.text = getString(R.string.view_count_unknown) }
            }

            else -> {
                binding.viewCountText.text = getString(R.string.view_count_unknown)
                panes.forEach { pane ->
                    val channel = paneCurrentViews["pane_${pane.index}"]
                    pane.countView.text = if (channel == null) {
                        getString(R.string.view_count_unknown)
                    } else {
                        val online = counts[PresenceClient.channelKeyFor(channel)] ?: 0
                        getString(R.string.view_count_online_format, online)
                    }
                }
            }
        }
        // Runs after every branch, including the disabled one, so counts are applied even while
        // hidden.
        applyViewCounts(counts)
    }.onFailure {
        if (it is CancellationException) throw it
        currentKeyNumber = null
        updateKeyNumber(null)
        channelStates = emptyMap()
        setViewCountVisible(true)
        channelAdapter.viewCounts.clear()
        channelAdapter.c()
    }
    Unit
  }
}
