/*
 * Marks a separate kind of sign-in failure as a SignInError subtype that carries only its message.
 */
package errors;

public class NoCredentialError extends SignInError {
    public NoCredentialError(String message) {
        super(message);
    }
}
