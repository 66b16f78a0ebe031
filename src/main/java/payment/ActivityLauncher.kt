package payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Starts an Intent, or the IntentSender of an [IntentSenderRequest], on [activity] for a result
 * with [requestCode].
 */
class ActivityLauncher(val activity: Activity, val requestCode: Int) {

    fun launch(input: Any?, options: Bundle?) {
        if (input is IntentSenderRequest) {
            activity.startIntentSenderForResult(input.intentSender, requestCode, input.fillInIntent, input.flagsMask, input.flagsValues, 0, options)
        } else {
            activity.startActivityForResult(input as Intent, requestCode, options)
        }
    }
}
