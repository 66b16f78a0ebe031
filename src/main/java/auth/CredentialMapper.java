/*
 * Copies a sign-in result's id, display name, ID token and password into a new Bundle under fixed
 * string keys.
 */
package auth;

import android.os.Bundle;

public final class CredentialMapper {
    private CredentialMapper() {
    }

    /** The credential's fields as a Bundle for the caller. */
    public static Bundle convert(signin.SignInResult result) {
        // A fresh Bundle each call; null fields are stored as null values.
        Bundle bundle = new Bundle();
        bundle.putString("id", result.id);
        bundle.putString("displayName", result.displayName);
        bundle.putString("idToken", result.idToken);
        bundle.putString("password", result.password);
        return bundle;
    }
}
