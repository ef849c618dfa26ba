/*
 * Fetches update info on the IO dispatcher, compares it with the installed version code and shows
 * the update dialog when a newer or required build exists.
 */
package app.playback

import android.os.Build
import android.util.Log
import com.valtario.playerapp1.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppUpdateCheck(private val activity: MainActivity) {
    suspend operator fun invoke() {
        try {
            val updateInfo = withContext(Dispatchers.IO) { UpdateChecker(activity.appUpdateChecker).fetchUpdateInfo() }
            val packageInfo = activity.appUpdateChecker.context.packageManager.getPackageInfo(activity.appUpdateChecker.context.packageName, 0)
            val currentVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }
            // Example: installed 40, latest 40, minimum 42 still shows the dialog; a minimum of 0
            // skips that test.
            if (updateInfo != null && (updateInfo.latestVersionCode > currentVersionCode || (updateInfo.minSupportedVersionCode > 0L && currentVersionCode < updateInfo.minSupportedVersionCode))) {
                MainActivity.showUpdateDialog(activity, updateInfo)
            }
        } catch (error: Throwable) {
            Log.w("MainActivity", "App update check failed", error)
        } finally {
            // Runs in finally, so the flag clears after success, a logged failure or cancellation.
            activity.updateCheckInProgress = false
        }
    }
}
