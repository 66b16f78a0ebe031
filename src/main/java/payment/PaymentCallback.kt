package payment

import android.app.Activity
import android.content.Intent
import ir.cafebazaar.flutter_poolakey.PaymentActivity

/**
 * Ends the payment [activity] with an outcome: kind 1 a purchase made, kinds 2 and 3 a purchase
 * that failed or could not begin.
 */
class PaymentCallback(val activity: PaymentActivity, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            1 -> activity.setResult(Activity.RESULT_OK, Intent().putExtra("purchase", value.toString()))
            else -> activity.setResult(Activity.RESULT_CANCELED, Intent().putExtra("error", (value as Throwable).message))
        }
        activity.finish()
        return Unit
    }
}
