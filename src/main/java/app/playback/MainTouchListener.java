/*
 * Touch listener with two modes chosen by kind. Mode 0 pauses the main screen's auto-hide while a
 * finger is down and rearms it on release. Any other kind feeds finger-up events to a TapDetector,
 * which flags a quick repeat tap. It returns false in every case, so the view's own touch handling
 * still runs.
 */
package app.playback;

import android.view.MotionEvent;
import android.view.View;

import com.valtario.playerapp1.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import widgets.TapDetector;

public final class MainTouchListener implements View.OnTouchListener {
   public final int kind;
   /**
    * A MainActivity when kind is 0, otherwise a TapDetector; the cast fails if kind and target do
    * not match.
    */
   public final Object target;

   public MainTouchListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      Object target = this.target;
      switch(this.kind){
         case 0:
         {
            int rows = MainActivity.MAX_EPG_TIMELINE_ROWS;
            MainActivity activity = (MainActivity)target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            switch(event.getActionMasked()) {
               // 0 and 2 are ACTION_DOWN and ACTION_MOVE; 1 and 3 are ACTION_UP and ACTION_CANCEL,
               // so a cancelled gesture also restarts the auto-hide timer.
               case 0:
               case 2:
                  activity.hidePaused = true;
                  activity.cancelPendingShow();
                  return false;
               case 1:
               case 3:
                  activity.hidePaused = false;
                  activity.scheduleAutoHide();
                  return false;
               default:
                  return false;
            }
         }
         default:
         {
            TapDetector detector = (TapDetector)target;
            if(event.getAction() == 1) {
               // For example, a release 200 ms after the last one leaves recentTap true when onTap
               // runs; a gap of 500 ms, or a negative gap from a clock change, clears it first.
               long elapsed = System.currentTimeMillis() - detector.lastTapTime;
               // Only a tap within 300 ms of the previous one keeps the flag set.
               if(!(elapsed >= 0L && elapsed <= 300L)) {
                  detector.recentTap = false;
               }
               detector.onTap();
               // Set after onTap so the next release is compared against this one.
               detector.recentTap = true;
               detector.lastTapTime = System.currentTimeMillis();
            }
            return false;
         }
      }
   }
}
