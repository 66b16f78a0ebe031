package b6

import android.content.Context
import com.google.android.gms.common.api.internal.g0_2
import java.io.File

/**
 * Kind 0 gives the DataStore file [second] under [first]'s files; kinds 3 and 4 hand the failure
 * [second] to the callback of the SKU query or of the trial request [first].
 */
class b_2(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            0 -> File((first as Context).filesDir, "datastore/" + second as String)
            3 -> ((first as g0_2).c as (Any?) -> Any?)(second)
            else -> y5.a_2(((first as s4.c_2).b as y5.a_2).b, 4)(second)
        }
}
