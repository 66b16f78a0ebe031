/*
 * Turns a trial-support answer into one of two follow-ups held by a PurchaseResultHandler. Kind 0
 * reads the support flag, which defaults to false, and runs the handler's BillingAction target
 * when the flag is set; otherwise it passes BillingError(1) to the handler's ErrorCallback
 * argument. Other kinds forward the exception to that ErrorCallback.
 */
package app.billing

import android.os.Bundle

class TrialSupportCallback : (Any?) -> Any? {

    val kind: Int
    val owner: PurchaseResultHandler

    constructor(owner: PurchaseResultHandler, kind: Int) {
        this.kind = kind
        this.owner = owner
    }

    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val extras = value as Bundle
                val supported = extras.getBoolean("INTENT_TRIAL_SUBSCRIPTION_SUPPORT", false)
                if (supported) {
                    (owner.target as BillingAction)()
                } else {
                    (owner.argument as ErrorCallback)(BillingError(1))
                }
                Unit
            }
            else -> {
                (owner.argument as ErrorCallback)(value as Exception)
                Unit
            }
        }
}
