package v7

import android.app.Activity

/** Kind 3: the user cancelled, so the activity [a] ends cancelled. */
class n_2(val a: Activity, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        a.setResult(Activity.RESULT_CANCELED)
        a.finish()
        return Unit
    }
}
