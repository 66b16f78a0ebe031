package app.billing

import android.content.Context
import android.content.Intent

/** The broadcast connection to the Bazaar app; [d] is the trial callback waiting for its answer. */
class h_2(private val context: Context) {

    var d: y5.a_2? = null

    fun g(): Intent = Intent().setPackage("com.farsitel.bazaar").putExtra("packageName", context.packageName)

    fun i(intent: Intent) = context.sendBroadcast(intent)
}
