// Stand-in for media3 HttpDataSource.InvalidResponseCodeException.
package datasource;

import java.io.IOException;

public class HttpException extends IOException {
    public int responseCode;
}
