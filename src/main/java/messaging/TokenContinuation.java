/*
 * Turns a completed token task into the registration token. A failed task rethrows its own
 * exception. A Bundle answer holding an "error" string becomes an IOException with that text.
 * Otherwise the method returns the "registration_id" string, which Bundle.getString gives as null
 * when that key is absent. An answer that is not a Bundle fails the cast.
 */
package messaging;

import android.os.Bundle;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import java.io.IOException;

/** Kind 2: the registration token out of the server's answer to the request for token. */
public final class TokenContinuation implements Continuation<Object, String> {
    private final String token;
    private final int kind;

    public TokenContinuation(String token, int kind) {
        this.token = token;
        this.kind = kind;
    }

    @Override
    public String then(Task<Object> task) throws Exception {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        Bundle answer = (Bundle) task.getResult();
        String error = answer.getString("error");
        if (error != null) {
            throw new IOException(error);
        }
        return answer.getString("registration_id");
    }
}
