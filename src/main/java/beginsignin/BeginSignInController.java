package beginsignin;

import java.util.concurrent.Executor;

/** A begin-sign-in request: its outcome is delivered on executor. */
public class BeginSignInController {
    private final Executor executor;
    public final outcomes.Outcome outcome;

    public BeginSignInController(Executor executor, outcomes.Outcome outcome) {
        this.executor = executor;
        this.outcome = outcome;
    }

    public Executor getExecutor() {
        return executor;
    }
}
