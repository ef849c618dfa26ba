package com.valtario.playerapp1;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.Job;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts MainActivity under Robolectric with its settings pointed at local servers, and waits on its work. */
public final class TestApp {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    private TestApp(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    public static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. Tests write this file before starting an activity so the app
        // reads the seeded values.
        return RuntimeEnvironment.getApplication().getSharedPreferences("valtario_settings", 0);
    }

    /** Starts the app with the playlist served at playlistUrl (null: nothing listens there). */
    public static TestApp start(String playlistUrl) {
        // Port 9 on localhost has nothing listening, so the load fails and start ends on the "No
        // channels" status.
        prefs().edit().putString("playlist_url_override", playlistUrl == null ? "http://127.0.0.1:9/none.m3u" : playlistUrl).commit();
        TestApp app = new TestApp(Robolectric.buildActivity(MainActivity.class).setup());
        // start returns only once the first playlist load has ended, either with channels or with
        // the failure status.
        app.waitFor(() -> !app.activity.channels.isEmpty() || app.activity.binding.statusText.getText().toString().startsWith("No channels"));
        return app;
    }

    /** Runs the main looper until the condition holds (background threads post to it), for at most 10 s. */
    public void waitFor(BooleanSupplier condition) {
        // The deadline is in real time, not looper time, because the awaited work runs on
        // background threads and local servers.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // Sleeping between passes lets background threads make progress; the next pass
                // drains the looper again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the coroutines the activity launched (playlist loads, viewer-count refreshes) have all finished. */
    public void settle() {
        Job job = LifecycleOwnerKt.getLifecycleScope(activity).getCoroutineContext().get(Job.Key);
        // Done when the lifecycle scope's job has no children left; coroutines launched in other
        // scopes are not seen.
        waitFor(() -> !job.getChildren().iterator().hasNext());
    }

    public void close() {
        controller.pause().stop().destroy();
    }

    /** The texts of the visible TextViews (and buttons) under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            if (!text.isEmpty()) out.add(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
