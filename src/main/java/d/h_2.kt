package d

import android.content.Intent
import android.content.IntentSender

/** An IntentSender to start, with its fill-in Intent [b], flag mask [c] and flag values [d]. */
class h_2(val a: IntentSender, val b: Intent?, val c: Int, val d: Int)
