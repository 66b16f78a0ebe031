package billing;

import com.google.android.gms.common.api.d_2;

public final class ErrorConverter {
    private ErrorConverter() {
    }

    /** A sign-in failure as the error the caller gets: cancelled (status 16), interrupted (a retry status) or unknown. */
    public static errors.SignInError convert(Exception exception) {
        String message = exception.getMessage();
        if (exception instanceof d_2) {
            int status = ((d_2) exception).getStatusCode();
            if (status == 16) {
                return new errors.CanceledError(message);
            }
            if (controllers.StatusCodes.retryCodes.contains(status)) {
                return new errors.InterruptedError(message);
            }
        }
        return new errors.UnknownSignInError(message);
    }
}
