// Stand-in for okhttp3.Call (execute hands on to the real call; IOException rethrown undeclared).
package http;

public class Call {
    public final okhttp3.Call call;

    public Call(okhttp3.Call call) { this.call = call; }

    public Response execute() {
        try {
            return new Response(call.execute());
        } catch (java.io.IOException e) {
            throw Call.<RuntimeException>sneaky(e);
        }
    }

    public Response e() { return execute(); }

    @SuppressWarnings("unchecked")
    public static <T extends Throwable> T sneaky(Throwable t) throws T { throw (T) t; }
}
