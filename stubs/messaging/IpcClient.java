/*
 * Stand-in for Google Play services' IPC client, which sends requests to the Play services app.
 * Here a request is kept as sent and answered at once with nothing.
 */
package messaging;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class IpcClient {
    private static final Map<Context, IpcClient> clients = new WeakHashMap<>();

    /** The next request id. */
    public int nextId;

    public final List<IpcRequest> sent = new ArrayList<>();

    /** The one client of context's application. */
    public static synchronized IpcClient of(Context context) {
        return clients.computeIfAbsent(context.getApplicationContext(), app -> new IpcClient());
    }

    public Task<Void> send(IpcRequest request) {
        synchronized (sent) {
            sent.add(request);
        }
        return Tasks.forResult(null);
    }
}
