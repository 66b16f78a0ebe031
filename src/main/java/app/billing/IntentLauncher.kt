/*
 * Depending on kind, passes an Intent, or an IntentSender wrapped in an IntentSenderRequest with
 * zero flags, to one of the two ActivityLaunchers that holder holds. It then runs NoAction(7), and
 * it always returns Unit.
 */
package app.billing

import android.content.Intent
import android.content.IntentSender
import payment.IntentSenderRequest
import payment.Launchers
import payment.NoAction
import payment.PaymentCallback

class IntentLauncher : (Any?) -> Any? {

    val kind: Int
    val holder: Launchers

    // The callback is accepted but not stored.
    constructor(holder: Launchers, callback: PaymentCallback, kind: Int) {
        this.kind = kind
        this.holder = holder
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                holder.intents.launch(value as Intent, null)
                NoAction(7).invoke()
            }
            else -> {
                holder.intentSenders.launch(IntentSenderRequest(value as IntentSender, null, 0, 0), null)
                NoAction(7).invoke()
            }
        }
        return Unit
    }
}
