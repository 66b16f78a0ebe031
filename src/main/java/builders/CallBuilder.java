/*
 * A mutable builder whose public fields are set directly; build then packs them into an ApiCall.
 */
package builders;

public final class CallBuilder {
    public features.Feature[] features;
    public calls.RemoteCall remoteCall;
    public int methodKey;

    public static CallBuilder builder() {
        return new CallBuilder();
    }

    public ApiCall build() {
        return new ApiCall(features, remoteCall, methodKey);
    }
}
