// Stand-in for media3 DataSourceException (DEFAULT_CODE = POSITION_OUT_OF_RANGE reason 2008).
package datasource;

import java.io.IOException;

public class ReadException extends IOException {
    public static final int DEFAULT_CODE = 2008;
    public int errorCode;
}
