package app.billing

import android.os.Bundle
import org.json.JSONException
import org.json.JSONObject

/** The security check on purchases; a plain SecurityCheck() is no check. */
open class SecurityCheck {

    companion object {
        /** The DETAILS_LIST entries of [bundle], or null when the list is missing or not JSON. */
        @JvmStatic
        fun detailsList(bundle: Bundle): List<JSONObject>? =
            try {
                bundle.getStringArrayList("DETAILS_LIST")?.map { JSONObject(it) }
            } catch (e: JSONException) {
                null
            }
    }
}
