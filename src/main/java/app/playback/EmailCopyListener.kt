/*
 * Dialog click handler that puts a fixed support email address on the clipboard as plain text,
 * labelled for support, then shows a short confirmation toast.
 */
package app.playback

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast

import com.valtario.playerapp1.MainActivity

class EmailCopyListener(private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The button index is ignored, so every button of the dialog copies the address.
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(
            ClipData.newPlainText(
                "Example Email Support",
                "support@helpdesk.example"
            )
        )
        Toast.makeText(activity, "Email copied", Toast.LENGTH_SHORT).show()
    }
}
