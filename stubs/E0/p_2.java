// Stand-in for an R8 lambda group (kind 14: audio-sink release callback); compile only.
package E0;

public class p_2 implements Runnable {
    public p_2(Object listener, int kind, Object config) {
    }

    @Override
    public void run() {
    }
}
