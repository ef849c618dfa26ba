/*
 * Click handler with two modes whose Object fields are cast per mode. Mode 0 checks a PIN: the
 * SHA-256 hash of the typed text, rendered through HEX_BYTE_DEFAULT, must equal the activity's
 * unlockPinHash bytes mapped through an ItemSelectHandler. On a match the activity is marked
 * unlocked, the dialog closes, a toast shows and the callback runs. Other modes act only if
 * player.f(29) is true: they rebuild the player's parameters with an override for the stored group
 * and indices, apply them with T(), update the adapter and dismiss its dialog.
 */
package app.playback;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valtario.playerapp1.MainActivity;

import java.security.MessageDigest;
import kotlin.jvm.functions.Function0;

public final class UnlockClickListener implements View.OnClickListener {
    public final int mode;
    public final Object input;
    public final Object activity;
    public final Object dialog;
    public final Object onUnlocked;

    /**
     * In mode 0 the fields must be an EditText, a MainActivity, an h.f_2 and a Function0. In other
     * modes they are cast to the adapter, player, group and track types, so a mismatched
     * combination fails with ClassCastException.
     */
    public UnlockClickListener(Object input, Object activity, Object dialog, Object onUnlocked, int mode) {
        this.mode = mode;
        this.input = input;
        this.activity = activity;
        this.dialog = dialog;
        this.onUnlocked = onUnlocked;
    }

    @Override
    public final void onClick(View view) {
        try {
            Object dialogArg = this.dialog;
            Object onUnlockedArg = this.onUnlocked;
            Object activityArg = this.activity;
            Object inputArg = this.input;
            switch (this.mode) {
                case 0: {
                    EditText editText = (EditText) inputArg;
                    MainActivity mainActivity = (MainActivity) activityArg;
                    h.f_2 appDialog = (h.f_2) dialogArg;
                    Function0 action = (Function0) onUnlockedArg;
                    Editable text = editText.getText();
                    String raw;
                    String entered;
                    if (text != null && (raw = text.toString()) != null) {
                        entered = h3.k_2.q0(raw).toString();
                    } else {
                        entered = null;
                    }
                    String trimmed = h3.k_2.q0(entered == null ? "" : entered).toString();
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    byte[] bytes = trimmed.getBytes(h3.b_2.a);
                    byte[] hash = digest.digest(bytes);
                    // The two hashes must share the same text form, because the comparison below
                    // is an exact string match.
                    String enteredHash = N2.k_2.k0(N2.j.s0(hash), "", null, null, ChannelKeyTransform.HEX_BYTE_DEFAULT, 30);
                    ItemSelectHandler mapper = new ItemSelectHandler(mainActivity, 2);
                    // The expected hash is rebuilt from the activity's stored bytes on every
                    // click, through the mapper, instead of being kept as a string.
                    if (enteredHash.equals(N2.j.q0(mainActivity.unlockPinHash, mapper))) {
                        // unlocked is set before the callback runs, so the callback already sees
                        // the flag as true.
                        mainActivity.unlocked = true;
                        appDialog.dismiss();
                        Toast.makeText(mainActivity, "Vivamax unlocked", 0).show();
                        // The callback runs only on a match; a wrong PIN leaves the dialog open
                        // with an error on the field.
                        action.invoke();
                    } else {
                        editText.setError("Incorrect PIN");
                        Toast.makeText(mainActivity, "Incorrect PIN", 0).show();
                    }
                    return;
                }
                default: {
                    x1.p_2 adapter = (x1.p_2) inputArg;
                    U0.d_2 player = (U0.d_2) activityArg;
                    // When f(29) returns false the click does nothing, and the dialog is not
                    // closed either.
                    if (player.f(29)) {
                        s0.D_2 exoPlayer = (s0.D_2) player;
                        J0.j parameters = exoPlayer.F();
                        J0.i builder = new J0.i(parameters);
                        x1.o_2 track = (x1.o_2) onUnlockedArg;
                        z2.g0_2 trackIndices = z2.L_2.o(track.b);
                        l0.Y_2 trackGroup = (l0.Y_2) dialogArg;
                        builder.e(new l0.Z_2(trackGroup, trackIndices));
                        builder.g(track.a.b.c);
                        exoPlayer.T(new J0.j(builder));
                        adapter.h(track.c);
                        adapter.e.w.dismiss();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions (e.g. from MessageDigest) through unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
