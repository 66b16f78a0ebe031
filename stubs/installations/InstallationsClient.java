/*
 * Stand-in for the Firebase installations server's client: it gives this installation one token,
 * made on first use, and the same one each time.
 */
package installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class InstallationsClient implements InstallationsApi {
    private String token;

    @Override
    public synchronized Task<TokenResult> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(new TokenResult(token));
    }
}
