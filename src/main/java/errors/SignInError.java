package errors;

/** A sign-in failure as the caller gets it. */
public class SignInError extends Exception {
    public SignInError(String message) {
        super(message);
    }
}
