/*
 * Marks another sign-in failure as a SignInError subtype that holds just a message.
 */
package errors;

public class UnknownSignInError extends SignInError {
    public UnknownSignInError(String message) {
        super(message);
    }
}
