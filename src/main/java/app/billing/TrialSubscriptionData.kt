package app.billing

import android.os.Bundle
import org.json.JSONException
import org.json.JSONObject

object TrialSubscriptionData {

    /** The trial answer in [bundle], or null when it is not JSON. */
    fun fromBundle(bundle: Bundle): JSONObject? {
        val data = bundle.getString("CHECK_TRIAL_SUBSCRIPTION_DATA") ?: return null
        return try {
            JSONObject(data)
        } catch (e: JSONException) {
            null
        }
    }
}
