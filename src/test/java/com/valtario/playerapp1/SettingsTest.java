package com.valtario.playerapp1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valtario.playerapp1.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;

import databinding.ActivitySettingsBinding;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static String sha256(String pin) throws Exception {
        StringBuilder out = new StringBuilder();
        // %02x prints a byte as its unsigned value with two digits, so -1 becomes "ff" and 10
        // becomes "0a".
        for (byte b : MessageDigest.getInstance("SHA-256").digest(pin.getBytes("UTF-8"))) out.append(String.format("%02x", b));
        return out.toString();
    }

    /**
     * Depth-first search that returns the first EditText under view, or null when there is none,
     * in which case enter() throws on setText.
     */
    static EditText input(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = input(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types the PIN into the shown dialog and presses its positive button. */
    static void enter(AlertDialog dialog, String pin) {
        input(dialog.getWindow().getDecorView()).setText(pin);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click may post work, so the looper is drained before the caller checks toasts or
        // dialog state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsTileAsksForThePinUnlessItIsOff() throws Exception {
        // Only the hash is stored; settings_pin_enabled is left unset, and the dialog below shows
        // that unset counts as on.
        TestApp.prefs().edit().putString("settings_pin_hash", sha256("2468")).commit();
        TestApp app = TestApp.start(null);
        ShadowActivity main = shadowOf(app.activity);
        // Tile 5 opens Settings.
        app.activity.binding.tiles[5].performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        enter(dialog, "1357");
        // A wrong PIN gives both a toast and an error on the field, and the dialog stays open for
        // another try.
        assertEquals("Incorrect PIN", ShadowToast.getTextOfLatestToast());
        assertEquals("Incorrect PIN", input(dialog.getWindow().getDecorView()).getError().toString());
        assertTrue(dialog.isShowing());
        // getNextStartedActivityForResult removes what it returns, so null here means the wrong
        // PIN launched nothing.
        assertNull(main.getNextStartedActivityForResult());
        // Surrounding spaces are trimmed before hashing, so " 2468 " matches.
        enter(dialog, " 2468 ");
        assertFalse(dialog.isShowing());
        assertEquals(SettingsActivity.class.getName(), main.getNextStartedActivityForResult().intent.getComponent().getClassName());

        // With the PIN turned off, the tile opens Settings directly.
        TestApp.prefs().edit().putBoolean("settings_pin_enabled", false).commit();
        app.activity.binding.tiles[5].performClick();
        idle();
        assertEquals(SettingsActivity.class.getName(), main.getNextStartedActivityForResult().intent.getComponent().getClassName());
        // No new dialog was created, so the latest one is still the PIN dialog from above.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        app.close();
    }

    @Test
    public void screenShowsStoredValuesClamped() {
        // The stored values are padded or out of range: 45 is above what the screen allows, 5
        // below it, and the URL has spaces.
        TestApp.prefs().edit().putString("playlist_url_override", " http://127.0.0.1:1/a.m3u ").putInt("drawer_auto_hide_seconds", 45)
                .putInt("view_counter_refresh_seconds", 5).putBoolean("settings_pin_enabled", false).commit();
        ActivitySettingsBinding b = Robolectric.buildActivity(SettingsActivity.class).setup().get().binding;
        assertEquals("http://127.0.0.1:1/a.m3u", b.playlistUrlInput.getText().toString());
        assertEquals("http://127.0.0.1:1/a.m3u", b.activePlaylistText.getText().toString());
        // The drawer delay is capped at 30, so 45 shows as 30.
        assertEquals("30", b.drawerAutoHideInput.getText().toString());
        // The refresh period has a floor of 10, so 5 shows as 10.
        assertEquals("10", b.viewCounterRefreshInput.getText().toString());
        assertEquals("Never", b.lastRefreshText.getText().toString());
        assertEquals("Not loaded yet", b.lastSourceText.getText().toString());
        assertEquals("Disabled - add update.json URL to enable", b.updateStatusText.getText().toString());
        assertEquals("Waiting for Supabase URL + Anon Key", b.viewCounterStatusText.getText().toString());
        assertFalse(b.pinEnabledSwitch.isChecked());
        assertEquals("", b.pinInput.getText().toString());
        assertFalse(b.liveTileMultiviewSwitch.isChecked() || b.liveTileMultiviewSwitch.isEnabled());

        TestApp.prefs().edit().putString("update_check_url", "http://127.0.0.1:1/u.json").putString("supabase_url", "http://127.0.0.1:2/")
                .putString("supabase_anon_key", "k").putLong("last_playlist_refresh_ms", 1000L).putString("last_playlist_source", "Network").commit();
        // A new activity is built because the screen reads the preferences when it is created.
        b = Robolectric.buildActivity(SettingsActivity.class).setup().get().binding;
        assertEquals("Configured", b.updateStatusText.getText().toString());
        assertEquals("Configured", b.viewCounterStatusText.getText().toString());
        // The trailing slash of the Supabase URL is dropped.
        assertEquals("http://127.0.0.1:2", b.supabaseUrlInput.getText().toString());
        assertEquals("Network", b.lastSourceText.getText().toString());
        // Any formatted time is accepted; only the "Never" placeholder is ruled out.
        assertFalse(b.lastRefreshText.getText().toString().equals("Never"));
    }

    @Test
    public void saveValidatesTrimsAndClamps() throws Exception {
        TestApp.prefs().edit().putString("settings_pin_hash", sha256("2468")).putString("playlist_url_override", "http://127.0.0.1:1/a.m3u").commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ActivitySettingsBinding b = settings.binding;
        b.playlistUrlInput.setText("  http://127.0.0.1:1/b.m3u ");
        b.updateCheckUrlInput.setText(" http://127.0.0.1:1/u.json ");
        // 100 is above the drawer cap and "abc" is not a number; save corrects both instead of
        // refusing them.
        b.drawerAutoHideInput.setText("100");
        b.viewCounterRefreshInput.setText("abc");
        b.supabaseUrlInput.setText(" http://127.0.0.1:2/ ");
        b.supabaseAnonKeyInput.setText(" key ");
        b.viewCounterSwitch.setChecked(true);
        b.pinInput.setText("12");
        // The fifth button saves. A PIN shorter than 4 digits blocks the whole save, so the
        // playlist URL keeps its old value.
        b.fifthActionButton.performClick();
        assertEquals("Settings PIN must be at least 4 digits", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
        assertEquals("http://127.0.0.1:1/a.m3u", TestApp.prefs().getString("playlist_url_override", null));

        // Trimmed, this is the 4-digit PIN "5555".
        b.pinInput.setText(" 5555 ");
        b.fifthActionButton.performClick();
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // The default passed is true, so false means the extra is present and false.
        assertFalse(shadowOf(settings).getResultIntent().getBooleanExtra("force_reload", true));
        assertEquals("http://127.0.0.1:1/b.m3u", TestApp.prefs().getString("playlist_url_override", null));
        assertEquals("http://127.0.0.1:1/u.json", TestApp.prefs().getString("update_check_url", null));
        // 100 was clamped down to 30.
        assertEquals(30, TestApp.prefs().getInt("drawer_auto_hide_seconds", 0));
        // The unparseable "abc" became 20.
        assertEquals(20, TestApp.prefs().getInt("view_counter_refresh_seconds", 0));
        assertEquals("http://127.0.0.1:2", TestApp.prefs().getString("supabase_url", null));
        assertEquals("key", TestApp.prefs().getString("supabase_anon_key", null));
        assertTrue(TestApp.prefs().getBoolean("view_counter_enabled", false));
        // A new PIN replaces the stored hash.
        assertEquals(sha256("5555"), TestApp.prefs().getString("settings_pin_hash", null));
    }

    @Test
    public void theOtherButtonsReloadResetOrLeave() throws Exception {
        TestApp.prefs().edit().putString("settings_pin_hash", sha256("2468")).putString("playlist_url_override", "http://127.0.0.1:1/a.m3u").commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The third button reloads: it returns OK with force_reload set and leaves the stored PIN
        // alone.
        settings.binding.thirdActionButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("force_reload", false));
        assertEquals(sha256("2468"), TestApp.prefs().getString("settings_pin_hash", null));

        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The fourth button resets the playlist override to an empty string and keeps the screen
        // open.
        settings.binding.fourthActionButton.performClick();
        assertEquals("", TestApp.prefs().getString("playlist_url_override", null));
        assertFalse(settings.binding.playlistUrlInput.getText().toString().equals("http://127.0.0.1:1/a.m3u"));
        assertFalse(settings.isFinishing());

        // Round 0 presses the first button and round 1 the second; both leave without saving.
        for (int i = 0; i < 2; i++) {
            settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            settings.binding.drawerAutoHideInput.setText("4");
            (i == 0 ? settings.binding.firstActionButton : settings.binding.secondActionButton).performClick();
            assertTrue(settings.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
            // Getting the default 9 back shows the edited "4" was never written.
            assertEquals(9, TestApp.prefs().getInt("drawer_auto_hide_seconds", 9));
        }
    }

    @Test
    public void mainScreenAppliesTheResultAndReloadsWhenAsked() throws Exception {
        // A one-element array so the dispatcher reads the name the test changes later.
        String[] name = {"One"};
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().equals("/update.json") ? "{}"
                        : "#EXTM3U\n#EXTINF:-1 group-title=\"News\"," + name[0] + "\nhttp://127.0.0.1:9/1.m3u8\n");
            }
        });
        server.start();
        // With the PIN off, tile 5 launches Settings without a dialog.
        TestApp.prefs().edit().putBoolean("settings_pin_enabled", false).commit();
        TestApp app = TestApp.start(server.url("/list.m3u").toString());
        assertEquals("One", app.activity.channels.get(0).name);
        app.activity.binding.tiles[5].performClick();
        idle();
        ShadowActivity main = shadowOf(app.activity);
        Intent launched = main.getNextStartedActivityForResult().intent;
        // A cancelled result applies nothing and shows no toast.
        main.receiveResult(launched, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(ShadowToast.showedToast("Settings updated"));

        // These are changed while Settings is open, so applying the OK result must pick them up.
        TestApp.prefs().edit().putInt("view_counter_refresh_seconds", 60).putString("update_check_url", server.url("/update.json").toString()).commit();
        name[0] = "Two";
        main.receiveResult(launched, Activity.RESULT_OK, new Intent().putExtra("force_reload", true));
        idle();
        assertTrue(ShadowToast.showedToast("Settings updated"));
        // The 60 s refresh period is applied in milliseconds: 60 × 1000.
        assertEquals(60000L, app.activity.lastSyncTime);
        app.waitFor(() -> !app.activity.channels.isEmpty() && app.activity.channels.get(0).name.equals("Two"));
        // Three requests in all: the first playlist load, the forced reload, and the update check,
        // whose URL was set only just before the result.
        app.waitFor(() -> server.getRequestCount() == 3 && !app.activity.updateCheckInProgress);
        app.close();
        server.shutdown();
    }

    @Test
    public void restrictedContentRefusesEveryPin() throws Exception {
        MockWebServer server = new MockWebServer();
        // The VIVAMAX group is treated as restricted, and its category asks for a PIN.
        server.enqueue(new MockResponse().setBody("#EXTM3U\n#EXTINF:-1 group-title=\"VIVAMAX\",Film\nhttp://127.0.0.1:9/f.mp4\n"));
        server.start();
        TestApp app = TestApp.start(server.url("/list.m3u").toString());
        // Tile 2 opens the category list; its first entry is the restricted group.
        app.activity.binding.tiles[2].performClick();
        idle();
        app.activity.binding.categoryList.getChildAt(0).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) app.activity.currentDialog;
        assertTrue(dialog.isShowing());
        // Even an empty PIN is refused, as are the other tries; no PIN unlocks this content.
        for (String pin : new String[]{"", "0000", "1234"}) {
            enter(dialog, pin);
            assertEquals("Incorrect PIN", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        assertFalse(app.activity.unlocked);
        // The refused category is never selected.
        assertNull(app.activity.categoryAdapter.selectedCategory);
        app.close();
        server.shutdown();
    }
}
