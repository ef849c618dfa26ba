// Stand-in for okhttp3.Request.Builder under another name (see support.RequestBuilder).
package requests;

import calls.Request;

public class RequestBuilder extends support.RequestBuilder {
    @Override
    public Request build() { return new Request(real()); }
}
