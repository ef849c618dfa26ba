/*
 * One click handler for the main screen's buttons, where the integer action code fixed at
 * construction chooses what a click does on the shared MainActivity. Codes switch sections and
 * view modes, show the guide, hide or toggle the overlay, move focus, and open three dialogs: a
 * PIN prompt before settings, a support message and a channel search. The PIN and search dialogs
 * get their button handling from InputDialogShowListener when shown; the support dialog's negative
 * button uses EmailCopyListener. Codes 0 to 13 each have a branch, and any other value toggles the
 * overlay.
 */
package app.playback;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valtario.playerapp1.MainActivity;
import com.valtario.playerapp1.settings.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;
import dialogs.AppDialog;
import dialogs.DialogBuilder;
import dialogs.DialogParams;
import app.databinding.MainBinding;

public final class MainClickListener implements View.OnClickListener {
   /**
    * Picks the switch branch in onClick; codes with no case of their own toggle the overlay.
    */
   public final int action;
   public final MainActivity activity;

   public MainClickListener(MainActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MainTab live = MainTab.LIVE;
      // Cursor position used for the search field when its text is null.
      int emptyLength = 0;
      ViewMode single = ViewMode.SINGLE;
      MainActivity activity = this.activity;
      switch (this.action) {
         case 0: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            MainBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedProperty("binding");
               throw null;
            }
            View homeContainer = binding.homeContainer;
            Intrinsics.checkNotNullExpressionValue(homeContainer, "homeContainer");
            // 0 is View.VISIBLE, so this action does nothing while the home container is on
            // screen. Otherwise it calls c(true) on the player controls when n() returns true, or
            // toggles the drawer when it returns false.
            if (homeContainer.getVisibility() != 0) {
               MainBinding current = activity.binding;
               if (current == null) {
                  Intrinsics.throwUninitializedProperty("binding");
                  throw null;
               }
               if (current.playerControls.n()) {
                  MainBinding latest = activity.binding;
                  if (latest == null) {
                     Intrinsics.throwUninitializedProperty("binding");
                     throw null;
                  }
                  latest.playerControls.c(true);
               } else {
                  activity.toggleDrawer();
               }
            }
            return;
         }
         case 1: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // With no channels the drawer is toggled instead of moving focus into the channel
            // list.
            if (activity.hasChannels()) {
               MainBinding binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedProperty("binding");
                  throw null;
               }
               binding.channelList.requestFocus();
            } else {
               activity.toggleDrawer();
            }
            return;
         }
         case 2: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Codes 2 and 13 both open the guide, and codes 3 and 4 both hide the overlay.
            activity.showGuide();
            return;
         }
         case 3: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.hideOverlay();
            return;
         }
         case 4: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.hideOverlay();
            return;
         }
         case 5: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Codes 5 to 8 open a tab in single view; code 9 opens the live tab in multi view.
            activity.openSection(live, single);
            return;
         }
         case 6: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.openSection(MainTab.RADIO, single);
            return;
         }
         case 7: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.openSection(MainTab.MOVIES, single);
            return;
         }
         case 8: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.openSection(MainTab.FAVORITES, single);
            return;
         }
         case 9: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.openSection(live, ViewMode.MULTI);
            return;
         }
         case 10: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The PIN prompt appears unless the preference has been explicitly set to false,
            // because the default passed here is true; mode 0 is Context.MODE_PRIVATE.
            if (!activity.getSharedPreferences("valtario_settings", 0).getBoolean("settings_pin_enabled", true)) {
               Intent intent = new Intent(activity, SettingsActivity.class);
               // The settings screen is launched directly only when the PIN check is off; its
               // result goes to whatever callback settingsLauncher was registered with.
               activity.settingsLauncher.launch(intent);
            } else {
               EditText pinInput = new EditText(activity);
               // 18 is InputType.TYPE_CLASS_NUMBER combined with TYPE_NUMBER_VARIATION_PASSWORD,
               // which gives a masked numeric field.
               pinInput.setInputType(18);
               pinInput.setHint("");
               pinInput.setSingleLine(true);
               pinInput.setPadding(32, 16, 32, 16);
               DialogBuilder builder = new DialogBuilder(activity).setTitle("Settings locked").setView(pinInput);
               DialogParams params = builder.params;
               // Both buttons get null listeners here. What they do is left to
               // InputDialogShowListener with mode 0, which is set as the show listener before
               // show is called.
               params.negativeText = "Cancel";
               params.negativeListener = null;
               params.positiveText = "Unlock";
               params.positiveListener = null;
               AppDialog dialog = builder.create();
               Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
               dialog.setOnShowListener(new InputDialogShowListener(dialog, pinInput, activity, 0));
               dialog.show();
            }
            return;
         }
         case 11: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            DialogBuilder builder = new DialogBuilder(activity).setTitle("EMAIL SUPPORT");
            DialogParams params = builder.params;
            params.message = "For channel line-up, feel free to message us:\n\nsupport@helpdesk.example";
            params.positiveText = "OK";
            params.positiveListener = null;
            // Only the negative button carries a listener of its own; OK has none.
            EmailCopyListener copyListener = new EmailCopyListener(activity);
            params.negativeText = "Copy Email";
            params.negativeListener = copyListener;
            builder.create().show();
            return;
         }
         case 12: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            EditText queryInput = new EditText(activity);
            // 1 is InputType.TYPE_CLASS_TEXT, plain text.
            queryInput.setInputType(1);
            queryInput.setHint("");
            queryInput.setSingleLine(true);
            // The field opens holding the current search query, with the cursor placed after its
            // last character so typing extends the query instead of replacing it.
            queryInput.setText(activity.searchQuery);
            CharSequence currentText = queryInput.getText();
            // For example, a stored query of news puts the cursor at 4, and a null text falls back
            // to 0.
            queryInput.setSelection(currentText != null ? currentText.length() : emptyLength);
            queryInput.setPadding(32, 16, 32, 16);
            DialogBuilder builder = new DialogBuilder(activity).setTitle("Search channels").setView(queryInput);
            DialogParams params = builder.params;
            params.negativeText = "Cancel";
            params.negativeListener = null;
            // Clear, Search and Cancel all have null listeners; their handling comes from
            // InputDialogShowListener with mode 1, the same listener class the PIN dialog uses
            // with mode 0.
            params.neutralText = "Clear";
            params.neutralListener = null;
            params.positiveText = "Search";
            params.positiveListener = null;
            AppDialog dialog = builder.create();
            Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
            dialog.setOnShowListener(new InputDialogShowListener(dialog, queryInput, activity, 1));
            dialog.show();
            return;
         }
         case 13: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.showGuide();
            return;
         }
         default: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Any code without its own case toggles the overlay, using overlayVisible to decide
            // which way.
            if (activity.overlayVisible) {
               activity.hideOverlay();
            } else {
               activity.showOverlay();
            }
            return;
         }
      }
   }
}
