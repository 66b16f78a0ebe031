/*
 * Bundles the five strings that a registration token request carries: identity, application id,
 * API key, the token and the installation token. Each one is fixed at construction.
 */
package requests;

/** A request for a registration token. */
public final class TokenRequest {
    public final String identity;
    public final String applicationId;
    public final String apiKey;
    public final String token;
    public final String installationToken;

    public TokenRequest(String identity, String applicationId, String apiKey, String token, String installationToken) {
        this.identity = identity;
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.token = token;
        this.installationToken = installationToken;
    }
}
