/*
 * Asks the view counter client to ping its slots, ignoring any failure.
 */
package app.playback

import com.valtario.playerapp1.MainActivity

suspend fun MainActivity.viewCounterResetter() {
    runCatching { viewCounterClient.pingSlots() }
}
