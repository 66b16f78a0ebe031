/*
 * The sign-in error for a cancelled sign-in, carrying its message.
 */
package errors;

public class CanceledError extends SignInError {
    public CanceledError(String message) {
        super(message);
    }
}
