package y5

import android.app.Activity
import android.content.Intent
import ir.cafebazaar.flutter_poolakey.PaymentActivity

/**
 * Ends the payment activity [b] with an outcome: kind 1 a purchase made, kinds 2 and 3 a purchase
 * that failed or could not begin.
 */
class d_2(val b: PaymentActivity, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            1 -> b.setResult(Activity.RESULT_OK, Intent().putExtra("purchase", value.toString()))
            else -> b.setResult(Activity.RESULT_CANCELED, Intent().putExtra("error", (value as Throwable).message))
        }
        b.finish()
        return Unit
    }
}
