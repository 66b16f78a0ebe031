/*
 * Stand-in for Google Play services' IPC client, which sends requests to the Play services app.
 * Here a request is kept as sent and answered at once with nothing.
 */
package p2;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class n_2 {
    private static final Map<Context, n_2> clients = new WeakHashMap<>();

    /** The next request id. */
    public int a;

    public final List<m_2> sent = new ArrayList<>();

    /** The one client of context's application. */
    public static synchronized n_2 a(Context context) {
        return clients.computeIfAbsent(context.getApplicationContext(), app -> new n_2());
    }

    public Task<Void> c(m_2 request) {
        synchronized (sent) {
            sent.add(request);
        }
        return Tasks.forResult(null);
    }
}
