package t1

import android.os.Bundle
import org.json.JSONException
import org.json.JSONObject

/** The security check on purchases; a plain k0_2() is no check. */
open class k0_2 {

    companion object {
        /** The DETAILS_LIST entries of [bundle], or null when the list is missing or not JSON. */
        @JvmStatic
        fun w(bundle: Bundle): List<JSONObject>? =
            try {
                bundle.getStringArrayList("DETAILS_LIST")?.map { JSONObject(it) }
            } catch (e: JSONException) {
                null
            }
    }
}
