/*
 * Serves two activity-level hooks: the result returned by a launched screen, and per-item DRM
 * setup for playback. onActivityResult reloads and reapplies settings when the result reports
 * success, then starts an update check. getDrmSessionManager turns a channel's ClearKey licence
 * string into a JSON key set and wraps it in a DRM manager. It returns DrmManager.UNSUPPORTED when
 * the item, its channel tag, its DRM config or its keys do not qualify. Both methods act on the
 * single MainActivity given to the constructor.
 */
package app.playback;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.material.datepicker.h_2;
import com.valtario.playerapp1.MainActivity;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import base.KeyedChannel;
import kotlin.jvm.internal.Intrinsics;
import common.Helpers;
import drm.DefaultDrmManager;
import drm.DrmManager;
import drm.DrmManagerProvider;
import loading.LoadErrorPolicy;
import media.MediaConstants;
import media.PlayableItem;
import media.PlaybackProperties;
import app.model.Channel;
import results.LaunchResult;
import results.ResultCallback;
import kotlin.text.StringsKt;
import utils.ClearKeyEncoder;

public final class MainActivityCallbacks implements ResultCallback, DrmManagerProvider {
   public final MainActivity activity;

   public MainActivityCallbacks(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onActivityResult(Object value) {
      LaunchResult result = (LaunchResult) value;
      int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
      MainActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(result, "result");
      // -1 is Activity.RESULT_OK; any other result code leaves settings untouched and shows
      // nothing.
      if(result.resultCode == -1) {
         activity.loadSettings();
         activity.applyTheme();
         Intent data = result.data;
         // A reload is forced when the returned intent carries force_reload=true or when no
         // channels are loaded yet, so an empty channel list forces one whatever the extra says.
         activity.saveSettings(false, (data != null ? data.getBooleanExtra("force_reload", false) : false) || activity.channels.isEmpty());
         activity.checkForUpdate();
         // Duration 0 is Toast.LENGTH_SHORT.
         Toast.makeText(activity, "Settings updated", 0).show();
      }
   }

   @Override
   public DrmManager getDrmSessionManager(PlayableItem item) {
      try {
         int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         Intrinsics.checkNotNullParameter(item, "mediaItem");
         PlaybackProperties properties = item.playbackProperties;
         DrmManager manager = null;
         // Only items whose playback properties carry both a Channel tag and a DRM configuration
         // get a custom manager; everything else drops through to UNSUPPORTED.
         Object tag = properties != null ? properties.tag : null;
         Channel channel = tag instanceof Channel ? (Channel) tag : null;
         if(channel != null && (properties != null ? properties.drmConfig : null) != null) {
            String licenseType = channel.licenseType;
            String type;
            if(licenseType != null) {
               Locale locale = Locale.US;
               type = Helpers.lowercase(locale, "US", licenseType, locale, "toLowerCase(...)");
            } else {
               type = null;
            }
            // A missing licence type becomes an empty string, so the contains checks below simply
            // fail instead of throwing.
            if(type == null) {
               type = "";
            }
            if(StringsKt.contains(type, "clearkey", false) || StringsKt.contains(type, "org.w3.clearkey", false)) {
               String licenseKey = channel.licenseKey;
               byte[] keyBytes = null;
               if(licenseKey != null) {
                  // Surrounding whitespace is stripped first, then any leading or trailing double
                  // or single quotes, so a value pasted in quotes is read the same as a bare one.
                  String key = StringsKt.trim(StringsKt.trim(licenseKey).toString(), '"', '\'');
                  if(!StringsKt.isBlank(key)) {
                     if(StringsKt.startsWith(key, "{", false)) {
                        // Already a JSON key set.
                        Charset charset = StandardCharsets.UTF_8;
                        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                        keyBytes = key.getBytes(charset);
                        Intrinsics.checkNotNullExpressionValue(keyBytes, "getBytes(...)");
                     } else {
                        // "kid:key" or "kid=key" pairs separated by ',', ';' or '|'.
                        Iterable parts = StringsKt.split(StringsKt.replace(key, "\n", "", false), new char[]{',', ';', '|'}, false, 0);
                        ArrayList<KeyedChannel> pairs = new ArrayList<>();
                        for(String part : (Iterable<String>) parts) {
                           String entry = StringsKt.trim(StringsKt.trim(part).toString(), '"', '\'');
                           String separator = ":";
                           KeyedChannel pair = null;
                           // The colon wins when present, and only otherwise is = tried. Both
                           // halves split at the first separator, so k:v:x gives key id k and
                           // value v:x. An entry with no separator, or with a blank half, is
                           // dropped.
                           if(!StringsKt.contains(entry, ":", false)) {
                              separator = "=";
                           }
                           if(StringsKt.contains(entry, separator, false)) {
                              String keyId = StringsKt.trim(StringsKt.substringBefore(entry, separator, entry)).toString();
                              String keyValue = StringsKt.trim(StringsKt.substringAfter(entry, separator, entry)).toString();
                              if(!StringsKt.isBlank(keyId) && !StringsKt.isBlank(keyValue)) {
                                 pair = new KeyedChannel(keyId, keyValue);
                              }
                           }
                           if(pair != null) {
                              pairs.add(pair);
                           }
                        }

                        if(!pairs.isEmpty()) {
                           JSONArray keys = new JSONArray();
                           for(KeyedChannel pair : pairs) {
                              // Each half is passed through ClearKeyEncoder.encodeKey, and a pair
                              // is skipped if either result is null, so one bad pair does not
                              // discard the rest.
                              String keyId = ClearKeyEncoder.encodeKey((String) pair.key);
                              String keyValue = ClearKeyEncoder.encodeKey((String) pair.value);
                              if(keyId != null && keyValue != null) {
                                 keys.put(new JSONObject().put("kty", "oct").put("kid", keyId).put("k", keyValue));
                              }
                           }

                           // If every pair was dropped, keyBytes stays null and the method returns
                           // UNSUPPORTED rather than a manager with an empty key set.
                           if(keys.length() != 0) {
                              String keySet = (new JSONObject()).put("keys", keys).put("type", "temporary").toString();
                              Intrinsics.checkNotNullExpressionValue(keySet, "toString(...)");
                              Charset charset = StandardCharsets.UTF_8;
                              Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                              keyBytes = keySet.getBytes(charset);
                              Intrinsics.checkNotNullExpressionValue(keyBytes, "getBytes(...)");
                           }
                        }
                     }
                  }
               }

               if(keyBytes != null) {
                  HashMap headers = new HashMap<>();
                  int[] useDrmSessionsForTypes = new int[0];
                  LoadErrorPolicy policy = new LoadErrorPolicy(14);
                  UUID uuid = MediaConstants.CLEARKEY_UUID;
                  h_2 callback = new h_2(keyBytes);
                  // The key bytes reach the manager only through the h_2 callback; the manager
                  // uses the ClearKey scheme UUID, and its request headers start empty.
                  manager = new DefaultDrmManager(uuid, callback, headers, false, useDrmSessionsForTypes, true, policy, 300000L);
               }
            }
         }
         return manager == null ? DrmManager.UNSUPPORTED : manager;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The unchecked generic cast makes the compiler treat the throwable as unchecked. The method
    * always throws, and its RuntimeException return type exists only so callers can write throw
    * sneakyThrow(...).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
