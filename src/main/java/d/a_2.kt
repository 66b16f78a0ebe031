package d

import android.content.Intent

/** An activity result: code [a] and data [b]. */
class a_2(val a: Int, val b: Intent?)
