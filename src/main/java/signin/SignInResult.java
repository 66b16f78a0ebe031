/*
 * Holds the id, display name, ID token and password of a sign-in credential. Each is fixed at
 * construction, exactly as the caller passed it, including null.
 */
package signin;

/** The fields of the credential a sign-in gave. */
public final class SignInResult {
    public final String id;
    public final String displayName;
    public final String idToken;
    public final String password;

    public SignInResult(String id, String displayName, String idToken, String password) {
        this.id = id;
        this.displayName = displayName;
        this.idToken = idToken;
        this.password = password;
    }
}
