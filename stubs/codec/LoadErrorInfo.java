// Stand-in for media3 LoadErrorHandlingPolicy.LoadErrorInfo.
package codec;

import java.io.IOException;

public class LoadErrorInfo {
    public IOException exception;
    public int errorCount;
}
