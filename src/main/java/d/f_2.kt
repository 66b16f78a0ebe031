package d

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/** Starts an Intent, or the IntentSender of an [h_2], on [activity] for a result with [requestCode]. */
class f_2(val activity: Activity, val requestCode: Int) {

    fun d0(input: Any?, options: Bundle?) {
        if (input is h_2) {
            activity.startIntentSenderForResult(input.a, requestCode, input.b, input.c, input.d, 0, options)
        } else {
            activity.startActivityForResult(input as Intent, requestCode, options)
        }
    }
}
