// Stand-in for okio.AsyncTimeout.Watchdog; compile-only.
package bytes;

public class WatchdogThread extends Thread {
    public WatchdogThread(String name) { super(name); }
}
