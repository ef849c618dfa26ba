package databinding;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

// Views of layout R.layout.activity_settings, looked up by SettingsActivity.onCreate by their R.id names.
public final class ActivitySettingsBinding {
   public final ScrollView root;
   public final TextView activePlaylistText, builtinPlaylistText, lastRefreshText, lastSourceText, updateStatusText,
         viewCounterStatusText;
   public final Button firstActionButton, secondActionButton, thirdActionButton, fourthActionButton, fifthActionButton;
   public final TextInputEditText drawerAutoHideInput, playlistUrlInput, pinInput, supabaseAnonKeyInput, supabaseUrlInput,
         updateCheckUrlInput, viewCounterRefreshInput;
   public final SwitchMaterial liveTileMultiviewSwitch, pinEnabledSwitch, viewCounterSwitch;

   /**
    * The parameter order differs from the field order, and several parameters share a type, so
    * callers that swap two TextInputEditText or TextView arguments still compile and bind the
    * wrong view. Keep every call site in exactly this order.
    */
   public ActivitySettingsBinding(ScrollView root, TextView activePlaylistText, Button firstActionButton,
         Button secondActionButton, TextView builtinPlaylistText, TextInputEditText drawerAutoHideInput,
         TextView lastRefreshText, TextView lastSourceText, SwitchMaterial liveTileMultiviewSwitch,
         TextInputEditText playlistUrlInput, Button thirdActionButton, Button fourthActionButton, Button fifthActionButton,
         TextInputEditText pinInput, SwitchMaterial pinEnabledSwitch, TextInputEditText supabaseAnonKeyInput,
         TextInputEditText supabaseUrlInput, TextInputEditText updateCheckUrlInput, TextView updateStatusText,
         TextInputEditText viewCounterRefreshInput, TextView viewCounterStatusText, SwitchMaterial viewCounterSwitch) {
      // Each field is final and assigned once, so the binding never changes which view it holds.
      this.root = root;
      this.activePlaylistText = activePlaylistText;
      this.firstActionButton = firstActionButton;
      this.secondActionButton = secondActionButton;
      this.builtinPlaylistText = builtinPlaylistText;
      this.drawerAutoHideInput = drawerAutoHideInput;
      this.lastRefreshText = lastRefreshText;
      this.lastSourceText = lastSourceText;
      this.liveTileMultiviewSwitch = liveTileMultiviewSwitch;
      this.playlistUrlInput = playlistUrlInput;
      this.thirdActionButton = thirdActionButton;
      this.fourthActionButton = fourthActionButton;
      this.fifthActionButton = fifthActionButton;
      this.pinInput = pinInput;
      this.pinEnabledSwitch = pinEnabledSwitch;
      this.supabaseAnonKeyInput = supabaseAnonKeyInput;
      this.supabaseUrlInput = supabaseUrlInput;
      this.updateCheckUrlInput = updateCheckUrlInput;
      this.updateStatusText = updateStatusText;
      this.viewCounterRefreshInput = viewCounterRefreshInput;
      this.viewCounterStatusText = viewCounterStatusText;
      this.viewCounterSwitch = viewCounterSwitch;
   }
}
