/*
 * Stand-in for the Bazaar store's billing service, which runs in the store's process. It serves
 * SKU details from the catalogue it is built with and answers unpaid: no trial is available and
 * nothing is owned.
 */
package bazaar

import android.os.Bundle
import com.android.vending.billing.IInAppBillingService
import org.json.JSONObject

class BazaarBillingService(private val catalogue: List<String>) : IInAppBillingService {

    override fun getFeatureConfig(): Bundle =
        Bundle().apply { putBoolean("INTENT_TRIAL_SUBSCRIPTION_SUPPORT", true) }

    override fun checkTrialSubscription(packageName: String): Bundle = Bundle().apply {
        putInt("RESPONSE_CODE", 0)
        putString("CHECK_TRIAL_SUBSCRIPTION_DATA", JSONObject().put("isAvailable", false).toString())
    }

    override fun getSkuDetails(apiVersion: Int, packageName: String, type: String, skus: Bundle): Bundle {
        val ids = skus.getStringArrayList("ITEM_ID_LIST").orEmpty()
        return Bundle().apply {
            putInt("RESPONSE_CODE", 0)
            putStringArrayList(
                "DETAILS_LIST",
                ArrayList(catalogue.filter { JSONObject(it).optString("productId") in ids })
            )
        }
    }

    // 8 is the store's "item not owned" answer.
    override fun consumePurchase(apiVersion: Int, packageName: String, purchaseToken: String): Int = 8
}
