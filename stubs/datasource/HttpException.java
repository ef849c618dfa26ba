// Stand-in for media3 HttpDataSource.InvalidResponseCodeException.
package datasource;

import java.io.IOException;

public class HttpException extends IOException {
    public final int responseCode;

    public HttpException(int responseCode) {
        super("Response code: " + responseCode);
        this.responseCode = responseCode;
    }
}
