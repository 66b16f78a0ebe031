package builders;

/** A call to a server: the features it needs, what it runs, and its method key. */
public record ApiCall(features.Feature[] features, calls.RemoteCall remoteCall, int methodKey) {
}
