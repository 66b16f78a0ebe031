package payment

import android.content.Intent
import android.content.IntentSender

/** An IntentSender to start, with its [fillInIntent], [flagsMask] and [flagsValues]. */
class IntentSenderRequest(val intentSender: IntentSender, val fillInIntent: Intent?, val flagsMask: Int, val flagsValues: Int)
