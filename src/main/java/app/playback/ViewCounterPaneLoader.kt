/*
 * Passes the fixed single and four pane keys to runWithDispatcher, swallowing any failure.
 */
package app.playback

import com.valtario.playerapp1.MainActivity

suspend fun MainActivity.viewCounterPaneLoader() {
    runCatching {
        viewCounterClient.runWithDispatcher(
            listOf("single", "pane_0", "pane_1", "pane_2", "pane_3")
        )
    }
}
