package signinintent;

/** Kind 0: hands the error to the controller's outcome. */
public class ErrorTask extends beginsignin.ErrorTask {
    public ErrorTask(SignInIntentController controller, errors.SignInError error, int kind) {
        super(controller, error, kind);
    }
}
