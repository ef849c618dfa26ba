// Stand-in for okhttp3.Request.Builder under another name (see support.RequestBuilder).
package common;

import shared.HttpRequest;

public class RequestBuilder extends support.RequestBuilder {
    @Override
    public HttpRequest build() { return new HttpRequest(real()); }
}
