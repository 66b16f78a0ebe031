/*
 * Tells whether an optional CancellationSignal was cancelled; a null signal counts as not
 * cancelled.
 */
package cancellation;

import android.os.CancellationSignal;

public final class CancellationChecks {
    private CancellationChecks() {
    }

    public static boolean isCancelled(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }
}
