package com.valtario.playerapp1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void startShowsTheSectionTilesAndTheStatus() throws Exception {
        // With no playlist URL, the status must still end with "channels loaded".
        TestApp app = TestApp.start(null);
        MainActivity activity = app.activity;
        List<String> texts = TestApp.texts(activity.binding.homeContainer);
        for (String label : new String[]{"Live TV", "Radio", "Movies", "Favorites", "4 View", "Settings", "Email Support", "Guide"}) {
            // startsWith is used because a tile can carry a count line, as in "Favorites\n1".
            assertTrue(label + " in " + texts, texts.stream().anyMatch(t -> t.startsWith(label)));
        }
        assertEquals(View.VISIBLE, activity.binding.homeContainer.getVisibility());
        TextView status = activity.binding.statusText;
        assertTrue(status.getText().toString(), status.getText().toString().endsWith("channels loaded"));
        app.close();
    }
}
