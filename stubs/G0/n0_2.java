// Stand-in for media3 UnrecognizedInputFormatException.
package G0;

import java.io.IOException;

public class n0_2 extends IOException {
    public n0_2(String message, Throwable cause, boolean containerMalformed, int dataType) {
        super(message, cause);
    }
}
