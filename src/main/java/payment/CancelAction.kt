package payment

import android.app.Activity

/** Kind 3: the user cancelled, so the [activity] ends cancelled. */
class CancelAction(val activity: Activity, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
        return Unit
    }
}
