/*
 * Holds the token feature as a shared constant, named "token" at version 1.
 */
package requests;

public final class Features {
    private Features() {
    }

    public static final features.Feature TOKEN_FEATURE = new features.Feature("token", 1);
}
