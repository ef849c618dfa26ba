package com.valtario.playerapp1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private TestApp app;
    private MainActivity activity;

    private void start() {
        app = TestApp.start(null);
        activity = app.activity;
    }

    @After
    public void close() {
        // Tests that back out of home leave the activity finishing, and it is not closed a second
        // time then.
        if (app != null && !activity.isFinishing()) app.close();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(View view) {
        view.performClick();
        idle(0);
    }

    private void back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(0);
    }

    private boolean drawerOpen() {
        return activity.binding.menuDrawer.getVisibility() == View.VISIBLE;
    }

    private void touch(int action) {
        long now = SystemClock.uptimeMillis();
        // One event at (1, 1) with no meta state. Down and up are separate calls so that time can
        // pass between them.
        MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
        activity.binding.menuDrawer.dispatchTouchEvent(event);
        // Returns the event to the pool once it has been dispatched.
        event.recycle();
        idle(0);
    }

    @Test
    public void menuButtonOpensAndClosesTheDrawerOnThePlayerOnly() {
        start();
        click(activity.binding.navButton);
        assertFalse("no-op while home shows", drawerOpen());
        click(activity.binding.tiles[0]);
        assertEquals(View.VISIBLE, activity.binding.playerScreen.getVisibility());
        assertTrue(drawerOpen());
        click(activity.binding.navButton);
        assertFalse(drawerOpen());
        click(activity.binding.navButton);
        assertTrue(drawerOpen());
    }

    @Test
    public void drawerHidesAfterTheConfiguredSecondsUnlessAFingerIsDown() {
        TestApp.prefs().edit().putInt("drawer_auto_hide_seconds", 5).commit();
        start();
        click(activity.binding.tiles[0]);
        // With 5 seconds set, the drawer is still open at 4 s and closed by 5.5 s.
        idle(4000);
        assertTrue(drawerOpen());
        idle(1500);
        assertFalse(drawerOpen());

        click(activity.binding.navButton);
        touch(MotionEvent.ACTION_DOWN);
        // Well past the 5-second limit, but a finger is still down.
        idle(20000);
        assertTrue("held open while touched", drawerOpen());
        touch(MotionEvent.ACTION_UP);
        // The full 5 seconds count again from the release, not from the press.
        idle(4000);
        assertTrue("timer restarts on release", drawerOpen());
        idle(1500);
        assertFalse(drawerOpen());
    }

    @Test
    public void guideButtonTileAndPlayerTapShowTheOverlayAndCloseHidesIt() {
        start();
        View overlay = activity.binding.overlay;
        click(activity.binding.tiles[7]);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertFalse(activity.binding.overlayText.getText().toString().isEmpty());
        click(activity.binding.overlayCloseButton);
        assertEquals(View.GONE, overlay.getVisibility());

        click(activity.binding.tiles[0]);
        click(activity.binding.guideButton);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Opening the guide moves focus to its close button.
        assertTrue(activity.binding.overlayCloseButton.isFocused());
        click(activity.binding.overlayCloseButton);
        assertEquals(View.GONE, overlay.getVisibility());

        // A tap on the player toggles the overlay.
        click(activity.binding.playerView);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        click(activity.binding.playerView);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void backOnHomeFinishes() {
        start();
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithTheDrawerOpenFocusesItThenClosesItClearingTheSearch() {
        start();
        click(activity.binding.tiles[0]);
        click(activity.binding.searchButton);
        AlertDialog search = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(search).getView()).setText("zz");
        search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("zz", activity.searchQuery);
        // The first back only moves focus into the open drawer. The second closes it and clears
        // the query, and the player stays shown.
        back();
        assertTrue(drawerOpen());
        assertTrue(activity.drawerFocused);
        assertTrue(activity.binding.menuDrawer.hasFocus());
        back();
        assertEquals("", activity.searchQuery);
        assertFalse(drawerOpen());
        assertEquals(View.VISIBLE, activity.binding.playerScreen.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backOnThePlayerClosesTheOverlayThenGoesHomeAndASecondPressInTheWindowExits() {
        start();
        click(activity.binding.tiles[0]);
        // Closes the drawer the tile opened, so the next back reaches the overlay first.
        click(activity.binding.navButton);
        click(activity.binding.playerView);
        back();
        assertEquals("overlay first", View.GONE, activity.binding.overlay.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.playerScreen.getVisibility());
        back();
        assertEquals(View.VISIBLE, activity.binding.homeContainer.getVisibility());
        assertEquals(View.GONE, activity.binding.playerScreen.getVisibility());
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Past the exit window, so this back goes home again and starts a fresh window rather than
        // exiting.
        idle(2100);
        click(activity.binding.tiles[0]);
        click(activity.binding.navButton);
        back();
        assertFalse("after the window", activity.isFinishing());
        assertEquals(View.VISIBLE, activity.binding.homeContainer.getVisibility());

        // One second into the fresh window, a back from the player exits.
        idle(1000);
        click(activity.binding.tiles[0]);
        click(activity.binding.navButton);
        back();
        assertTrue("within the window", activity.isFinishing());
    }

    @Test
    public void supportDialogCopiesTheAddressItShows() {
        start();
        click(activity.binding.tiles[6]);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = String.valueOf(shadowOf(dialog).getMessage());
        // Whatever address the message shows must be exactly what ends up on the clipboard.
        Matcher address = Pattern.compile("\\S+@\\S+").matcher(message);
        assertTrue(message, address.find());
        assertEquals("Copy Email", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address.group(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Email copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void focusedHomeTilesGetTheAccentStroke() {
        start();
        int accent = activity.getColor(R.color.accent_focus);
        // The first tile has focus on start.
        assertTrue(activity.binding.tiles[0].isFocused());
        assertEquals(accent, activity.binding.tiles[0].getStrokeColor());
        activity.binding.tiles[1].requestFocus();
        assertEquals(accent, activity.binding.tiles[1].getStrokeColor());
        assertEquals(4, activity.binding.tiles[1].getStrokeWidth());
        // A tile that loses focus drops to stroke colour 0 and width 2; a focused tile gets width
        // 4.
        assertEquals(0, activity.binding.tiles[0].getStrokeColor());
        assertEquals(2, activity.binding.tiles[0].getStrokeWidth());
    }
}
