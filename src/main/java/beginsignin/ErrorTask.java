/*
 * A Runnable that hands a sign-in error to a begin-sign-in controller's outcome when run.
 */
package beginsignin;

/** Kind 0: hands the error to the controller's outcome. */
public class ErrorTask implements Runnable {
    private final BeginSignInController controller;
    private final errors.SignInError error;
    private final int kind;

    public ErrorTask(BeginSignInController controller, errors.SignInError error, int kind) {
        this.controller = controller;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind, 0 included, takes the default branch and reports the error.
        switch (kind) {
            default:
                controller.outcome.error(error);
        }
    }
}
