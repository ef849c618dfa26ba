// Stand-in for media3 PlaybackException (m = errorCode).
package l0;

public class L_2 extends Exception {
    public final int m;

    public L_2(String message, Throwable cause, int errorCode) {
        super(message, cause);
        m = errorCode;
    }
}
