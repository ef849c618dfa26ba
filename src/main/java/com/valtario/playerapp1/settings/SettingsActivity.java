/*
 * Drives a settings screen whose values live in the private SharedPreferences file
 * "valtario_settings". onCreate inflates the layout, looks up every required view, wraps them in
 * an ActivitySettingsBinding, has loadSettings fill the fields from stored values and defaults,
 * and then attaches five click listeners. saveSettings reads the same fields back and rejects a
 * too-short PIN while the PIN switch is on, before anything is written. It then stores each key,
 * replaces the PIN hash only when a new PIN is typed, and finishes with an OK result carrying a
 * force_reload flag. Both methods depend on the binding field, which onCreate sets first.
 */
package com.valtario.playerapp1.settings;

import app.playback.ChannelKeyTransform;

import app.playback.PresenceConfig;

import databinding.ActivitySettingsBinding;

import kotlin.collections.ArraysKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.valtario.playerapp1.R;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import ui.BaseActivity;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import listeners.SettingsClickListener;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ranges.RangeUtils;

public final class SettingsActivity extends BaseActivity {
   public static final int DEFAULT_FLAGS = 0;
   /**
    * Holds the views found in onCreate and stays null until then. Each read below goes through
    * Intrinsics, which throws UninitializedPropertyAccessException rather than returning null, so
    * loadSettings and saveSettings must run after onCreate has built it.
    */
   public ActivitySettingsBinding binding;

   /**
    * Copies stored settings into the views. Each getSharedPreferences call with mode 0 (private)
    * reopens the same file, and a missing key yields the default given in that call.
    */
   public final void loadSettings() {
      String storedOverride = getSharedPreferences("valtario_settings", 0).getString("playlist_url_override", "");
      // A null stored string becomes empty and surrounding whitespace is dropped, so an override
      // stored as "  " counts as blank in the check below.
      String override = StringsKt.trim(storedOverride == null ? "" : storedOverride).toString();
      ActivitySettingsBinding current = this.binding;
      if (current == null) {
         // throwUninitializedPropertyAccessException always throws; the throw null after it only
         // ends the branch for the compiler, and the same pattern repeats before every use of
         // binding.
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      boolean overrideBlank = StringsKt.isBlank(override);
      ChannelKeyTransform intMapper = ChannelKeyTransform.XOR_37;
      int[] encodedPlaylist = PresenceConfig.bytesB;
      // With no override, the input shows the built-in playlist string instead. That string is
      // built by mapping each int of PresenceConfig.bytesB through ChannelKeyTransform.XOR_37 and
      // joining the results with no separator; a limit of -1 means nothing is truncated.
      String playlistUrl = overrideBlank ? ArraysKt.joinToString(encodedPlaylist, "", "", "", -1, "...", intMapper) : override;
      current.playlistUrlInput.setText(playlistUrl);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      String storedUpdateUrl = getSharedPreferences("valtario_settings", 0).getString("update_check_url", "");
      String updateUrl = StringsKt.trim(storedUpdateUrl == null ? "" : storedUpdateUrl).toString();
      current.updateCheckUrlInput.setText(updateUrl);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // The same key is read a second time only to pick the status label: any non-blank value
      // shows Configured, and otherwise the disabled hint appears.
      String storedUpdateCheck = getSharedPreferences("valtario_settings", 0).getString("update_check_url", "");
      boolean updateConfigured = !StringsKt.isBlank(StringsKt.trim(storedUpdateCheck == null ? "" : storedUpdateCheck).toString());
      String configured = "Configured";
      String updateStatus = updateConfigured ? "Configured" : "Disabled - add update.json URL to enable";
      current.updateStatusText.setText(updateStatus);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // The stored value, or 9 when the key is missing, goes through RangeUtils.coerceIn with
      // bounds 3 and 30 before display. saveSettings uses the same bounds when reading this field
      // back.
      String drawerSeconds = String.valueOf(RangeUtils.coerceIn(getSharedPreferences("valtario_settings", 0)
            .getInt("drawer_auto_hide_seconds", 9), 3, 30));
      current.drawerAutoHideInput.setText(drawerSeconds);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // The multiview switch is forced off and disabled on every load, whatever is stored under
      // its key.
      current.liveTileMultiviewSwitch.setChecked(false);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      current.liveTileMultiviewSwitch.setEnabled(false);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      current.liveTileMultiviewSwitch.setText("Live TV always opens in full screen. Use Multi View for 4 channels.");
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // The built-in string is rebuilt here. If it joins to blank, the label falls back to the
      // bundled asset path; otherwise it is shown after passing through
      // PresenceConfig.normalizeDriveUrl.
      boolean builtinBlank = StringsKt.isBlank(ArraysKt.joinToString(encodedPlaylist, "", "", "", -1, "...", intMapper));
      String bundledPlaylist = "assets/playlist.m3u";
      String builtinPlaylist = builtinBlank ? "assets/playlist.m3u" : PresenceConfig.normalizeDriveUrl(ArraysKt.joinToString(encodedPlaylist, "", "", "", -1, "...", intMapper));
      current.builtinPlaylistText.setText(builtinPlaylist);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // The active playlist comes from PresenceConfig.getPlaylistUrl, and a blank result is
      // labelled with the same bundled asset path used above.
      String activePlaylist = PresenceConfig.getPlaylistUrl(this);
      String activePlaylistLabel = !StringsKt.isBlank(activePlaylist) ? activePlaylist : bundledPlaylist;
      current.activePlaylistText.setText(activePlaylistLabel);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      long lastRefreshMs = getSharedPreferences("valtario_settings", 0).getLong("last_playlist_refresh_ms", 0L);
      String lastRefresh;
      // Zero, which is the default for a missing key, or any negative value shows Never. Any other
      // value is treated as epoch milliseconds and formatted in the device's default locale and
      // time zone.
      if (lastRefreshMs <= 0L) {
         lastRefresh = "Never";
      } else {
         lastRefresh = new SimpleDateFormat("MMM dd, yyyy  hh:mm a", Locale.getDefault()).format(new Date(lastRefreshMs));
         Intrinsics.checkNotNullExpressionValue(lastRefresh, "format(...)");
      }
      current.lastRefreshText.setText(lastRefresh);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      String lastSource = getSharedPreferences("valtario_settings", 0).getString("last_playlist_source", "");
      if (lastSource == null) {
         lastSource = "";
      }
      String lastSourceLabel = StringsKt.isBlank(lastSource) ? "Not loaded yet" : lastSource;
      current.lastSourceText.setText(lastSourceLabel);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // The Supabase URL comes through PresenceConfig.getSupabaseUrl rather than straight from the
      // file, while the anon key just below is read raw from the file and trimmed.
      String supabaseUrl = PresenceConfig.getSupabaseUrl(this);
      current.supabaseUrlInput.setText(supabaseUrl);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      String storedAnonKey = getSharedPreferences("valtario_settings", 0).getString("supabase_anon_key", "");
      String anonKey = StringsKt.trim(storedAnonKey == null ? "" : storedAnonKey).toString();
      current.supabaseAnonKeyInput.setText(anonKey);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // The switch state comes from PresenceConfig.isViewCounterEnabled, and saveSettings writes
      // the switch back under view_counter_enabled.
      boolean viewCounterEnabled = PresenceConfig.isViewCounterEnabled(this);
      current.viewCounterSwitch.setChecked(viewCounterEnabled);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // Follows the same pattern as the drawer field: the stored value, or 20 when missing, passes
      // through RangeUtils.coerceIn with bounds 10 and 120, the same bounds saveSettings uses.
      String refreshSeconds = String.valueOf(RangeUtils.coerceIn(getSharedPreferences("valtario_settings", 0)
            .getInt("view_counter_refresh_seconds", 20), 10, 120));
      current.viewCounterRefreshInput.setText(refreshSeconds);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // The Configured label depends only on PresenceConfig.hasSupabaseConfig, not on whether the
      // view counter switch is on.
      String viewCounterStatus = !PresenceConfig.hasSupabaseConfig(this) ? "Waiting for Supabase URL + Anon Key" : configured;
      current.viewCounterStatusText.setText(viewCounterStatus);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // A missing key defaults to true, so PIN protection shows as enabled until the switch has
      // been saved off.
      boolean pinEnabled = getSharedPreferences("valtario_settings", 0).getBoolean("settings_pin_enabled", true);
      current.pinEnabledSwitch.setChecked(pinEnabled);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // The PIN field always starts empty, because only a hash of the PIN is stored. saveSettings
      // treats an empty field as "keep the existing hash".
      current.pinInput.setText("");
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      current.pinInput.setHint("Leave blank to keep current PIN");
   }

   /**
    * Reads every field first, validates the PIN, and only then writes each key. The forceReload
    * argument is only passed through, as the force_reload extra on the result Intent.
    */
   public final void saveSettings(boolean forceReload) {
      try {
         ActivitySettingsBinding current = this.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         Editable playlistText = current.playlistUrlInput.getText();
         String playlistRaw;
         if (playlistText != null) {
            playlistRaw = playlistText.toString();
         } else {
            playlistRaw = null;
         }
         String empty = "";
         // A null Editable becomes an empty string, and trimming turns "  " into an empty
         // override, which loadSettings then treats as having no override.
         String playlistUrl = StringsKt.trim(playlistRaw == null ? "" : playlistRaw).toString();
         current = this.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         Editable updateText = current.updateCheckUrlInput.getText();
         String updateRaw;
         if (updateText != null) {
            updateRaw = updateText.toString();
         } else {
            updateRaw = null;
         }
         String updateUrl = StringsKt.trim(updateRaw == null ? "" : updateRaw).toString();
         current = this.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         Editable drawerText = current.drawerAutoHideInput.getText();
         String drawerRaw;
         Integer drawerParsed;
         int drawerSeconds;
         // Input that cannot be parsed falls back to 9: empty text or "abc" makes toIntOrNull
         // return null. A parsed number such as 45 passes through RangeUtils.coerceIn with bounds
         // 3 and 30.
         if (drawerText != null && (drawerRaw = drawerText.toString()) != null && (drawerParsed = StringsKt.toIntOrNull(drawerRaw)) != null) {
            drawerSeconds = RangeUtils.coerceIn(drawerParsed, 3, 30);
         } else {
            drawerSeconds = 9;
         }
         current = this.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         Editable supabaseText = current.supabaseUrlInput.getText();
         String supabaseRaw;
         if (supabaseText != null) {
            supabaseRaw = supabaseText.toString();
         } else {
            supabaseRaw = null;
         }
         String supabaseUrl = StringsKt.trim(supabaseRaw == null ? "" : supabaseRaw).toString();
         current = this.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         Editable anonKeyText = current.supabaseAnonKeyInput.getText();
         String anonKeyRaw;
         if (anonKeyText != null) {
            anonKeyRaw = anonKeyText.toString();
         } else {
            anonKeyRaw = null;
         }
         String anonKey = StringsKt.trim(anonKeyRaw == null ? "" : anonKeyRaw).toString();
         current = this.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         boolean viewCounterEnabled = current.viewCounterSwitch.isChecked();
         current = this.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         Editable refreshText = current.viewCounterRefreshInput.getText();
         String refreshRaw;
         Integer refreshParsed;
         int refreshSeconds;
         // The refresh field follows the same rule: unparseable text gives 20, and a parsed number
         // passes through coerceIn with bounds 10 and 120.
         if (refreshText != null && (refreshRaw = refreshText.toString()) != null && (refreshParsed = StringsKt.toIntOrNull(refreshRaw)) != null) {
            refreshSeconds = RangeUtils.coerceIn(refreshParsed, 10, 120);
         } else {
            refreshSeconds = 20;
         }
         current = this.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         boolean pinEnabled = current.pinEnabledSwitch.isChecked();
         current = this.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         Editable pinText = current.pinInput.getText();
         String pinRaw;
         if (pinText != null) {
            pinRaw = pinText.toString();
         } else {
            pinRaw = null;
         }
         String pin = StringsKt.trim(pinRaw != null ? pinRaw : empty).toString();
         // This check runs before any write, so a rejected PIN saves nothing and leaves the screen
         // open. For example, "123" with the switch on has length 3, so the toast shows and the
         // method returns; with the switch off, the same "123" passes this check.
         if (pinEnabled && !StringsKt.isBlank(pin) && pin.length() < 4) {
            Toast.makeText(this, "Settings PIN must be at least 4 digits", 0).show();
            return;
         }
         // Each key gets its own editor and apply(), which updates the in-memory values at once
         // and writes to disk in the background. Values are trimmed again here even though they
         // were trimmed when read.
         Intrinsics.checkNotNullParameter(playlistUrl, "value");
         getSharedPreferences("valtario_settings", 0).edit()
               .putString("playlist_url_override", StringsKt.trim(playlistUrl).toString()).apply();
         Intrinsics.checkNotNullParameter(updateUrl, "value");
         getSharedPreferences("valtario_settings", 0).edit().putString("update_check_url", StringsKt.trim(updateUrl).toString())
               .apply();
         getSharedPreferences("valtario_settings", 0).edit().putInt("drawer_auto_hide_seconds", RangeUtils.coerceIn(drawerSeconds, 3, 30))
               .apply();
         // The multiview key is always written as false, which matches the disabled, unchecked
         // switch that loadSettings shows.
         getSharedPreferences("valtario_settings", 0).edit().putBoolean("live_tile_multiview", false).apply();
         Intrinsics.checkNotNullParameter(supabaseUrl, "value");
         // removeSuffix strips only one trailing slash, so a URL ending in "//" is stored ending
         // in "/".
         getSharedPreferences("valtario_settings", 0).edit()
               .putString("supabase_url", StringsKt.removeSuffix(StringsKt.trim(supabaseUrl).toString(), "/")).apply();
         Intrinsics.checkNotNullParameter(anonKey, "value");
         getSharedPreferences("valtario_settings", 0).edit().putString("supabase_anon_key", StringsKt.trim(anonKey).toString())
               .apply();
         getSharedPreferences("valtario_settings", 0).edit().putBoolean("view_counter_enabled", viewCounterEnabled).apply();
         getSharedPreferences("valtario_settings", 0).edit()
               .putInt("view_counter_refresh_seconds", RangeUtils.coerceIn(refreshSeconds, 10, 120)).apply();
         // The switch state is saved whatever the PIN text is. Turning it off does not remove the
         // stored hash.
         getSharedPreferences("valtario_settings", 0).edit().putBoolean("settings_pin_enabled", pinEnabled).apply();
         // A blank PIN keeps the stored hash unchanged.
         if (!StringsKt.isBlank(pin)) {
            String trimmedPin = StringsKt.trim(pin).toString();
            // Hashing needs at least 4 characters. This matters when the PIN switch is off: the
            // earlier check let a shorter PIN through, and here it is ignored without any message.
            if (trimmedPin.length() >= 4) {
               SharedPreferences.Editor editor = getSharedPreferences("valtario_settings", 0).edit();
               // The stored value is the SHA-256 digest of the PIN's UTF-8 bytes. Each of its 32
               // bytes is mapped by ChannelKeyTransform.HEX_BYTE, and the results are joined with
               // no separator.
               MessageDigest digest = MessageDigest.getInstance("SHA-256");
               byte[] pinBytes = trimmedPin.getBytes(Charsets.UTF_8);
               Intrinsics.checkNotNullExpressionValue(pinBytes, "getBytes(...)");
               byte[] hash = digest.digest(pinBytes);
               Intrinsics.checkNotNull(hash);
               editor.putString("settings_pin_hash", CollectionsKt.joinToString(ArraysKt.toList(hash), "", "", "", -1, "...", ChannelKeyTransform.HEX_BYTE)).apply();
            }
         }
         // Result code -1 is Activity.RESULT_OK; the caller receives the force_reload extra once
         // finish() closes this screen.
         Intent intent = new Intent().putExtra("force_reload", forceReload);
         Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
         setResult(-1, intent);
         Toast.makeText(this, "Settings saved", 0).show();
         finish();
      } catch (Throwable thrown) {
         // sneakyThrow never returns normally; writing throw in front of it only tells the
         // compiler that this path ends here.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Builds the binding by hand. Views are looked up in a fixed order, and missingId is set just
    * before each lookup, so a null result falls through to the exception that names that view.
    */
   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Inflated with a null parent and without attaching; the root is later cast to ScrollView,
      // so the layout's root element must be one.
      View view = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
      int missingId = R.id.activePlaylistText;
      TextView activePlaylistText = view.findViewById(R.id.activePlaylistText);
      if (activePlaylistText != null) {
         missingId = R.id.backButton;
         Button firstActionButton = view.findViewById(R.id.backButton);
         if (firstActionButton != null) {
            missingId = R.id.cancelButton;
            Button secondActionButton = view.findViewById(R.id.cancelButton);
            if (secondActionButton != null) {
               missingId = R.id.builtinPlaylistText;
               TextView builtinPlaylistText = view.findViewById(R.id.builtinPlaylistText);
               if (builtinPlaylistText != null) {
                  missingId = R.id.drawerAutoHideInput;
                  TextInputEditText drawerAutoHideInput = view.findViewById(R.id.drawerAutoHideInput);
                  if (drawerAutoHideInput != null) {
                     missingId = R.id.lastRefreshText;
                     TextView lastRefreshText = view.findViewById(R.id.lastRefreshText);
                     if (lastRefreshText != null) {
                        missingId = R.id.lastSourceText;
                        TextView lastSourceText = view.findViewById(R.id.lastSourceText);
                        if (lastSourceText != null) {
                           missingId = R.id.liveTileMultiviewSwitch;
                           SwitchMaterial liveTileMultiviewSwitch = view.findViewById(R.id.liveTileMultiviewSwitch);
                           if (liveTileMultiviewSwitch != null) {
                              missingId = R.id.playlistUrlInput;
                              TextInputEditText playlistUrlInput = view.findViewById(R.id.playlistUrlInput);
                              if (playlistUrlInput != null) {
                                 missingId = R.id.saveReloadButton;
                                 Button thirdActionButton = view.findViewById(R.id.saveReloadButton);
                                 if (thirdActionButton != null) {
                                    missingId = R.id.resetPlaylistButton;
                                    Button fourthActionButton = view.findViewById(R.id.resetPlaylistButton);
                                    if (fourthActionButton != null) {
                                       missingId = R.id.saveButton;
                                       Button fifthActionButton = view.findViewById(R.id.saveButton);
                                       if (fifthActionButton != null) {
                                          missingId = R.id.pinInput;
                                          TextInputEditText pinInput = view.findViewById(R.id.pinInput);
                                          if (pinInput != null) {
                                             missingId = R.id.pinEnabledSwitch;
                                             SwitchMaterial pinEnabledSwitch = view.findViewById(R.id.pinEnabledSwitch);
                                             if (pinEnabledSwitch != null) {
                                                missingId = R.id.supabaseAnonKeyInput;
                                                TextInputEditText supabaseAnonKeyInput = view.findViewById(R.id.supabaseAnonKeyInput);
                                                if (supabaseAnonKeyInput != null) {
                                                   missingId = R.id.supabaseUrlInput;
                                                   TextInputEditText supabaseUrlInput = view.findViewById(R.id.supabaseUrlInput);
                                                   if (supabaseUrlInput != null) {
                                                      missingId = R.id.updateCheckUrlInput;
                                                      TextInputEditText updateCheckUrlInput = view.findViewById(R.id.updateCheckUrlInput);
                                                      if (updateCheckUrlInput != null) {
                                                         missingId = R.id.updateStatusText;
                                                         TextView updateStatusText = view.findViewById(R.id.updateStatusText);
                                                         if (updateStatusText != null) {
                                                            missingId = R.id.viewCounterRefreshInput;
                                                            TextInputEditText viewCounterRefreshInput = view.findViewById(R.id.viewCounterRefreshInput);
                                                            if (viewCounterRefreshInput != null) {
                                                               missingId = R.id.viewCounterStatusText;
                                                               TextView viewCounterStatusText = view.findViewById(R.id.viewCounterStatusText);
                                                               if (viewCounterStatusText != null) {
                                                                  missingId = R.id.viewCounterSwitch;
                                                                  SwitchMaterial viewCounterSwitch = view.findViewById(R.id.viewCounterSwitch);
                                                                  if (viewCounterSwitch != null) {
                                                                     ScrollView root = (ScrollView) view;
                                                                     this.binding = new ActivitySettingsBinding(root, activePlaylistText, firstActionButton,
                                                                           secondActionButton, builtinPlaylistText, drawerAutoHideInput, lastRefreshText,
                                                                           lastSourceText, liveTileMultiviewSwitch, playlistUrlInput, thirdActionButton,
                                                                           fourthActionButton, fifthActionButton, pinInput, pinEnabledSwitch,
                                                                           supabaseAnonKeyInput, supabaseUrlInput, updateCheckUrlInput, updateStatusText,
                                                                           viewCounterRefreshInput, viewCounterStatusText, viewCounterSwitch);
                                                                     // loadSettings has to follow the binding assignment,
                                                                     // because it reads this.binding and would throw
                                                                     // otherwise.
                                                                     this.setContentView(root);
                                                                     this.loadSettings();
                                                                     ActivitySettingsBinding current = this.binding;
                                                                     if (current == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                     }
                                                                     // Each listener gets this activity and an index from
                                                                     // 0 to 4. The buttons receive these in the order
                                                                     // back, cancel, reset playlist, save and reload,
                                                                     // then save, which differs from the binding's field
                                                                     // numbering.
                                                                     current.firstActionButton.setOnClickListener(new SettingsClickListener(this, 0));
                                                                     current = this.binding;
                                                                     if (current == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                     }
                                                                     current.secondActionButton.setOnClickListener(new SettingsClickListener(this, 1));
                                                                     current = this.binding;
                                                                     if (current == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                     }
                                                                     current.fourthActionButton.setOnClickListener(new SettingsClickListener(this, 2));
                                                                     current = this.binding;
                                                                     if (current == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                     }
                                                                     current.thirdActionButton.setOnClickListener(new SettingsClickListener(this, 3));
                                                                     current = this.binding;
                                                                     if (current == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                     }
                                                                     current.fifthActionButton.setOnClickListener(new SettingsClickListener(this, 4));
                                                                     return;
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null. getResourceName turns missingId into its
      // package:type/name form for the message.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to the type variable is erased at run time, so the original Throwable is thrown
      // as it is, and the declared RuntimeException return value is never produced.
      throw (T) thrown;
   }
}
