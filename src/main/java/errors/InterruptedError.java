/*
 * Marks one kind of sign-in failure as its own SignInError subtype, carrying only a message.
 */
package errors;

public class InterruptedError extends SignInError {
    public InterruptedError(String message) {
        super(message);
    }
}
