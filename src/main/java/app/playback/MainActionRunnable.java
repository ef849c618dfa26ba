/*
 * Deferred actions for the main screen, packed into one Runnable whose integer action code picks
 * the step to run against the shared MainActivity. Each branch works through the activity's
 * binding, focus targets, filtered channel list or playback state, so the step can be handed to
 * anything that accepts a Runnable. Codes 0 through 10 each have a branch, and any other value
 * falls through to hiding the controls.
 */
package app.playback;

import com.valtario.playerapp1.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import app.databinding.MainBinding;

public final class MainActionRunnable implements Runnable {
   /**
    * Selects the branch in run; values outside 0 to 10 reach the default case.
    */
   public final int action;
   public final MainActivity activity;

   public MainActionRunnable(MainActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      // Every branch reads activity.binding again before each use and throws an
      // uninitialized-property error while it is still null, so these actions must not run before
      // the binding is set; the throw null after that call is never reached because the call
      // always throws.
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
            // The call c(true) on the player controls is made only when n() returns true;
            // otherwise this action does nothing.
            if (binding.playerControls.n()) {
               MainBinding current = activity.binding;
               if (current == null) {
                  Intrinsics.throwUninitializedProperty("binding");
                  throw null;
               }
               current.playerControls.c(true);
            }
            return;
         }
         case 1: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // pendingResume is cleared before resumePlayback is called, so code running inside
            // resumePlayback already sees no pending resume; nothing happens when
            // shouldResumePlayback returns false.
            if (activity.shouldResumePlayback()) {
               activity.pendingResume = false;
               activity.resumePlayback();
            }
            return;
         }
         case 2: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            MainBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedProperty("binding");
               throw null;
            }
            binding.firstTabButton.requestFocus();
            return;
         }
         case 3: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            MainBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedProperty("binding");
               throw null;
            }
            binding.homeTile.requestFocus();
            return;
         }
         case 4: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Nothing happens when filteredChannels is empty; otherwise f0 is called with 0 on the
            // channel list.
            if (!activity.filteredChannels.isEmpty()) {
               MainBinding binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedProperty("binding");
                  throw null;
               }
               binding.channelList.f0(0);
            }
            return;
         }
         case 5: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            MainBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedProperty("binding");
               throw null;
            }
            binding.navButton.requestFocus();
            return;
         }
         case 6: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Same guard as action 4, after which the channel list also takes focus; with no
            // filtered channels, focus stays where it was.
            if (!activity.filteredChannels.isEmpty()) {
               MainBinding binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedProperty("binding");
                  throw null;
               }
               binding.channelList.f0(0);
               MainBinding current = activity.binding;
               if (current == null) {
                  Intrinsics.throwUninitializedProperty("binding");
                  throw null;
               }
               current.channelList.requestFocus();
            }
            return;
         }
         case 7: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            MainBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedProperty("binding");
               throw null;
            }
            // Unlike action 0, this passes false to c. Focus then always moves to the player view
            // and the now-playing info and controls are refreshed, whether or not the controls
            // call ran.
            if (binding.playerControls.n()) {
               MainBinding current = activity.binding;
               if (current == null) {
                  Intrinsics.throwUninitializedProperty("binding");
                  throw null;
               }
               current.playerControls.c(false);
            }
            MainBinding current = activity.binding;
            if (current == null) {
               Intrinsics.throwUninitializedProperty("binding");
               throw null;
            }
            current.playerView.requestFocus();
            activity.updateNowPlaying();
            activity.refreshControls();
            return;
         }
         case 8: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            MainBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedProperty("binding");
               throw null;
            }
            binding.channelList.requestFocus();
            return;
         }
         case 9: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            MainBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedProperty("binding");
               throw null;
            }
            binding.searchButton.requestFocus();
            return;
         }
         case 10: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Only clears exitPressedOnce; nothing else in the activity is touched.
            activity.exitPressedOnce = false;
            return;
         }
         default: {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Any code other than 0 to 10, negative ones included, hides the controls.
            activity.hideControls();
            return;
         }
      }
   }
}
