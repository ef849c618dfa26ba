package com.valtario.playerapp1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import app.playback.AppUpdateInfo;
import app.playback.UpdateChecker;
import common.PlaylistStore;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private final MockWebServer server = new MockWebServer();
    /** What /update.json answers: a status and a body. */
    private volatile MockResponse answer = new MockResponse().setResponseCode(404);

    @Before
    public void serve() throws Exception {
        // Every path gets the current answer. The default 404 makes the check at app start fail
        // unless a test sets a body first.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer;
            }
        });
        server.start();
        // The URL is padded with spaces so the app has to trim it.
        TestApp.prefs().edit().putString("update_check_url", " " + server.url("/update.json") + " ").commit();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void answer(String json) {
        answer = new MockResponse().setBody(json);
    }

    /** Runs a check from the main screen and waits until it has finished; returns the dialog it left, if any. */
    private AlertDialog check(TestApp app, int requests) {
        if (app.activity.currentDialog != null) {
            app.activity.currentDialog.dismiss();
            // The dismissed dialog's onDismiss (which clears currentDialog) can wait behind a layout frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        app.activity.checkForUpdate();
        // requests is the server's running total after this check, not the number of requests this
        // check makes.
        app.waitFor(() -> server.getRequestCount() == requests && !app.activity.updateCheckInProgress);
        return (AlertDialog) app.activity.currentDialog;
    }

    @Test
    public void startShowsTheUpdateAndUpdateOpensTheLink() {
        answer("{\"latestVersionCode\":7,\"latestVersionName\":\"2.0\",\"apkUrl\":\"http://127.0.0.1:1/app.apk\","
                + "\"message\":\"Faster\",\"forceUpdate\":false}");
        TestApp app = TestApp.start(null);
        app.waitFor(() -> app.activity.currentDialog != null && !app.activity.updateCheckInProgress);
        AlertDialog dialog = (AlertDialog) app.activity.currentDialog;
        // The version name and the message are joined by a blank line.
        assertEquals("Version 2.0\n\nFaster", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:1/app.apk", view.getDataString());
        assertFalse(dialog.isShowing());
        assertNull(app.activity.currentDialog);
        app.close();
    }

    @Test
    public void forcedUpdatesKeepTheDialogAndOnlyNewerOrUnsupportedVersionsAsk() {
        // The installed version code is set to 5, and the manifests below are compared against it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).setLongVersionCode(5);
        // 6 is newer and forceUpdate is false, so the dialog offers "Later".
        answer("{\"latestVersionCode\":6,\"latestVersionName\":\"2.0\",\"apkUrl\":\"http://127.0.0.1:1/a.apk\",\"forceUpdate\":false}");
        TestApp app = TestApp.start(null);
        app.waitFor(() -> server.getRequestCount() == 1 && !app.activity.updateCheckInProgress);
        AlertDialog dialog = (AlertDialog) app.activity.currentDialog;
        assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app.activity).getNextStartedActivity());

        // Without forceUpdate the update counts as forced: there is no "Later", it cannot be
        // cancelled, and the dialog stays after the link opens.
        answer("{\"latestVersionCode\":6,\"apkUrl\":\"http://127.0.0.1:1/a.apk\"}");
        dialog = check(app, 2);
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:1/a.apk", shadowOf(app.activity).getNextStartedActivity().getDataString());
        assertTrue(dialog.isShowing());

        // Latest equals installed, but the minimum supported version 6 is above 5, so the update
        // is forced.
        answer("{\"latestVersionCode\":5,\"minSupportedVersionCode\":6,\"apkUrl\":\"http://127.0.0.1:1/a.apk\",\"forceUpdate\":false}");
        dialog = check(app, 3);
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        // Neither newer than 5 nor below the minimum, so no dialog.
        answer("{\"latestVersionCode\":5,\"minSupportedVersionCode\":5,\"apkUrl\":\"http://127.0.0.1:1/a.apk\"}");
        assertNull(check(app, 4));
        app.close();
    }

    @Test
    public void jsonFieldsFallBackAndUnusableManifestsGiveNothing() throws Exception {
        UpdateChecker checker = new UpdateChecker(new PlaylistStore(RuntimeEnvironment.getApplication()));
        // Only the fallback names are used. Their strings are trimmed, and forceUpdate, which is
        // absent here, comes out true.
        answer("{\"versionCode\":3,\"versionName\":\" 1.3 \",\"minimumVersionCode\":2,\"downloadUrl\":\" http://h/a.apk \","
                + "\"releaseNotes\":\" notes \"}");
        assertEquals(new AppUpdateInfo(3, "1.3", 2, "http://h/a.apk", "notes", true), checker.fetchUpdateInfo());
        assertEquals("application/json", server.takeRequest().getHeader("Accept"));
        // When both names are present, the primary ones win.
        answer("{\"latestVersionCode\":4,\"versionCode\":9,\"minSupportedVersionCode\":1,\"minimumVersionCode\":8,"
                + "\"latestVersionName\":\"4\",\"versionName\":\"9\",\"apkUrl\":\"http://h/4\",\"downloadUrl\":\"http://h/9\","
                + "\"message\":\"m\",\"releaseNotes\":\"r\",\"forceUpdate\":false}");
        assertEquals(new AppUpdateInfo(4, "4", 1, "http://h/4", "m", false), checker.fetchUpdateInfo());
        // updateUrl is a further fallback for the download link.
        answer("{\"latestVersionCode\":4,\"updateUrl\":\"http://h/u\"}");
        assertEquals("http://h/u", checker.fetchUpdateInfo().apkUrl);

        // A version code of 0 or a blank link makes the manifest unusable, and the result is null.
        answer("{\"latestVersionCode\":0,\"apkUrl\":\"http://h/a.apk\"}");
        assertNull(checker.fetchUpdateInfo());
        answer("{\"latestVersionCode\":3,\"apkUrl\":\"  \"}");
        assertNull(checker.fetchUpdateInfo());
    }

    @Test
    public void failedChecksAreLoggedAndLeaveTheAppRunning() {
        TestApp app = TestApp.start(null);
        // The check at start-up gets the default 404, which is the first logged failure.
        app.waitFor(() -> server.getRequestCount() == 1 && !app.activity.updateCheckInProgress);
        // Truncated JSON is the second failure; neither failure leaves a dialog or ends the
        // activity.
        answer("{\"latestVersionCode\":");
        assertNull(check(app, 2));
        long failures = ShadowLog.getLogsForTag("MainActivity").stream().filter(l -> l.msg.equals("App update check failed")).count();
        assertEquals(2, failures);
        assertFalse(app.activity.isFinishing());

        // With an empty URL the check is skipped and no request is made, so the total stays at 2.
        TestApp.prefs().edit().putString("update_check_url", "").commit();
        assertNull(check(app, 2));
        app.close();
    }
}
