package app.billing

import android.content.Context
import android.content.Intent

/** The broadcast connection to the Bazaar app; [trialCallback] waits for the trial answer. */
class BroadcastConnection(private val context: Context) {

    var trialCallback: ResultCallback? = null

    fun newIntent(): Intent = Intent().setPackage("com.farsitel.bazaar").putExtra("packageName", context.packageName)

    fun send(intent: Intent) = context.sendBroadcast(intent)
}
