/*
 * Wraps a request and an ApiClient, so that run sends the request and returns the answer.
 */
package calls;

/** Kind 2: sends request through api. */
public final class RemoteCall {
    private final int kind;
    private final clients.ApiClient api;
    private final Object request;

    public RemoteCall(int kind, clients.ApiClient api, Object request) {
        this.kind = kind;
        this.api = api;
        this.request = request;
    }

    public Object run() throws Exception {
        // Every kind takes the default branch and sends through api.
        switch (kind) {
            default:
                return api.send(request);
        }
    }
}
