/*
 * Stand-in for the Firebase messaging server: it gives each app identity and installation token
 * one registration token, and answers an error to a request without an API key or application id.
 */
package clients;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MessagingClient extends ApiClient {
    private final Map<String, String> tokens = new HashMap<>();

    @Override
    public synchronized Object send(Object request) {
        requests.TokenRequest tokenRequest = (requests.TokenRequest) request;
        Bundle answer = new Bundle();
        if (tokenRequest.apiKey == null || tokenRequest.applicationId == null) {
            answer.putString("error", "INVALID_PARAMETERS");
        } else {
            String key = tokenRequest.identity + "/" + tokenRequest.installationToken;
            answer.putString("registration_id", tokens.computeIfAbsent(key, k -> UUID.randomUUID().toString()));
        }
        return answer;
    }
}
