/*
 * Sends the same ping as the plain invoke, and can also be passed as a suspend function of
 * CoroutineScope, which ignores its scope argument.
 */
package app.playback

import com.valtario.playerapp1.MainActivity
import kotlinx.coroutines.CoroutineScope

internal class ViewCountReporterBackup(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        runCatching { activity.viewCounterClient.pingSlots() }
    }
}
