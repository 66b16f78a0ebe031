package app.billing

import android.content.Context
import java.io.File

/**
 * Kind 0 gives the DataStore file [second] under [first]'s files; kinds 3 and 4 hand the failure
 * [second] to the callback of the SKU query or of the trial request [first].
 */
class DeferredAction(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            0 -> File((first as Context).filesDir, "datastore/" + second as String)
            3 -> ((first as CallState).data as (Any?) -> Any?)(second)
            else -> ResultCallback(((first as BillingRequest).callback as ResultCallback).consumer, 4)(second)
        }
}
