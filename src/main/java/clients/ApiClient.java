package clients;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** A client of a server API. */
public abstract class ApiClient {
    /** Sends request to the server and gives its answer. */
    public abstract Object send(Object request) throws Exception;

    /** Runs call; its task ends with the answer or the failure. */
    public <T> Task<T> execute(int method, builders.ApiCall call) {
        try {
            return Tasks.forResult((T) call.remoteCall().run());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
