package billing;

import com.google.android.gms.common.api.ApiException;

public final class ErrorConverter {
    private ErrorConverter() {
    }

    /** A sign-in failure as the error the caller gets: cancelled (status 16), interrupted (a retry status) or unknown. */
    public static errors.SignInError convert(Exception exception) {
        String message = exception.getMessage();
        if (exception instanceof ApiException) {
            int status = ((ApiException) exception).getStatusCode();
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
