package signinintent;

import java.util.concurrent.Executor;

/** A sign-in-intent request: its outcome is delivered on executor. */
public class SignInIntentController extends beginsignin.BeginSignInController {
    public SignInIntentController(Executor executor, outcomes.Outcome outcome) {
        super(executor, outcome);
    }
}
