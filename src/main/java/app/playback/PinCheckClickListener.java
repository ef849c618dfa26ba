/*
 * Click handler with two modes. Mode 0 checks a PIN: it hashes the typed text with SHA-256,
 * renders the digest as text and compares it with the hash saved in preferences, or with a
 * built-in hash when none is saved. A match closes the dialog and launches settings, and a
 * mismatch marks the field and shows a toast. Mode 1 stores the typed text as the search query,
 * applies it, closes the dialog, posts a follow-up task to the channel list and refreshes the
 * search state.
 */
package app.playback;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valtario.playerapp1.MainActivity;
import com.valtario.playerapp1.settings.SettingsActivity;

import java.security.MessageDigest;

public final class PinCheckClickListener implements View.OnClickListener {
    public final EditText input;
    public final MainActivity activity;
    public final h.f_2 dialog;
    public final int mode;

    /**
     * Argument order selects the mode: putting the field first gives mode 0 (PIN check), and
     * putting the activity first gives mode 1 (search).
     */
    public PinCheckClickListener(EditText editText, MainActivity mainActivity, h.f_2 appDialog) {
        this.mode = 0;
        this.input = editText;
        this.activity = mainActivity;
        this.dialog = appDialog;
    }

    public PinCheckClickListener(MainActivity mainActivity, EditText editText, h.f_2 appDialog) {
        this.mode = 1;
        this.activity = mainActivity;
        this.input = editText;
        this.dialog = appDialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            String empty = "";
            String entered = null;
            h.f_2 appDialog = this.dialog;
            EditText editText = this.input;
            MainActivity mainActivity = this.activity;
            switch (this.mode) {
                case 0: {
                    Editable text = editText.getText();
                    if (text != null) {
                        entered = text.toString();
                    }
                    // A null text becomes the empty string, so the hash below always has input.
                    if (entered == null) {
                        entered = "";
                    }
                    String storedHash = mainActivity.getSharedPreferences("valtario_settings", 0)
                            .getString("settings_pin_hash", "");
                    // A missing key gives "" from getString, and the null check maps null to "" as
                    // well, so both cases end up using the fallback hash.
                    if (storedHash != null) {
                        empty = storedHash;
                    }
                    // Without a stored PIN hash the built-in default is used.
                    String expectedHash = h3.k_2.W(empty) ? N2.j.q0(PresenceConfig.bytesA, ChannelKeyTransform.XOR_5A) : empty;
                    String trimmed = h3.k_2.q0(entered).toString();
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    // A stored hash must be made from the same byte encoding and text form as used
                    // here, or no PIN will ever match.
                    byte[] bytes = trimmed.getBytes(h3.b_2.a);
                    byte[] hash = digest.digest(bytes);
                    // The 32-byte digest is joined with no separator through
                    // ChannelKeyTransform.HEX_BYTE and compared by exact string equality, so any
                    // difference in per-byte format fails the check.
                    if (N2.k_2.k0(N2.j.s0(hash), "", null, null, ChannelKeyTransform.HEX_BYTE, 30).equals(expectedHash)) {
                        appDialog.dismiss();
                        Intent intent = new Intent(mainActivity, SettingsActivity.class);
                        mainActivity.settingsLauncher.launch(intent);
                    } else {
                        editText.setError("Incorrect PIN");
                        Toast.makeText(mainActivity, "Incorrect PIN", 0).show();
                    }
                    return;
                }
                default: {
                    Editable text = editText.getText();
                    String raw;
                    String query;
                    if (text != null && (raw = text.toString()) != null) {
                        query = h3.k_2.q0(raw).toString();
                    } else {
                        query = null;
                    }
                    // A missing query falls back to the empty string, the same value the clear
                    // actions set.
                    mainActivity.searchQuery = query != null ? query : empty;
                    mainActivity.applySearch();
                    appDialog.dismiss();
                    MainActionRunnable task = new MainActionRunnable(mainActivity, 8);
                    mainActivity.binding.channelList.post(task);
                    mainActivity.updateSearchState();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Catching Throwable does not swallow anything: every failure still leaves onClick as
            // it was thrown.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions (e.g. from MessageDigest) through unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
