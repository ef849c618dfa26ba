package widgets;

// Double-tap detector read by MainTouchListener kind 1; nothing in the app creates one, so a tap does nothing.
public class TapDetector {
   public long lastTapTime;
   public boolean recentTap;

   /**
    * Intentionally empty: lastTapTime and recentTap stay at their defaults.
    */
   public void onTap() {
   }
}
