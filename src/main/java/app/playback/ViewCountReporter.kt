/*
 * Calls pingSlots on the activity's client; any exception it throws is discarded.
 */
package app.playback

import com.valtario.playerapp1.MainActivity

internal class ViewCountReporter(private val activity: MainActivity) {
    suspend operator fun invoke() {
        runCatching { activity.viewCounterClient.pingSlots() }
    }
}
