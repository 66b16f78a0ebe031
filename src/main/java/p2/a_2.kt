package p2

import android.content.Intent

/** A message that arrived as the Intent [a]. */
class a_2(val a: Intent)
