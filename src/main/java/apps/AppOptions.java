/*
 * Holds a Firebase app's API key and application id as immutable values.
 */
package apps;

public final class AppOptions {
    public final String apiKey;
    public final String applicationId;

    public AppOptions(String apiKey, String applicationId) {
        this.apiKey = apiKey;
        this.applicationId = applicationId;
    }
}
