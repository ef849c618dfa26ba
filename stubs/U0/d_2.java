// Stand-in for media3 BasePlayer (b = clearMediaItems, f = isCommandAvailable); also the CreationExtras type PlaylistHelper takes.
package U0;

public abstract class d_2 {
    public abstract void b();

    public boolean f(int command) {
        return true;
    }
}
