package listeners;

import android.view.View;

import com.valtario.playerapp1.settings.SettingsActivity;

// Settings buttons: 0 back and 1 cancel close without saving, 2 resets the playlist URL to the built-in one,
// 3 saves and asks the main screen to reload the playlist, 4 saves.
public final class SettingsClickListener implements View.OnClickListener {
   public final SettingsActivity activity;
   /**
    * Button position from 0 to 4. Any value other than 2, 3 or 4 closes the screen.
    */
   public final int index;

   public SettingsClickListener(SettingsActivity activity, int index) {
      this.activity = activity;
      this.index = index;
   }

   @Override
   public final void onClick(View view) {
      switch (index) {
         case 2:
            // A blank override means the built-in playlist; reloading the form shows its URL.
            activity.getSharedPreferences("valtario_settings", 0).edit().putString("playlist_url_override", "").apply();
            // apply() updates the in-memory preferences at once, so this reload reads the blank
            // override before the disk write finishes.
            activity.loadSettings();
            return;
         case 3:
            activity.saveSettings(true);
            return;
         case 4:
            activity.saveSettings(false);
            return;
         default:
            // Unknown indices also land here, so a mis-numbered button closes the screen rather
            // than failing.
            activity.finish();
      }
   }
}
