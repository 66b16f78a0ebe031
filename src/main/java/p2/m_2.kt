package p2

import android.os.Bundle

/** A request to Play services: id [a], what [b], its data [c], and [d] 1 when no answer is wanted. */
class m_2(val a: Int, val b: Int, val c: Bundle, val d: Int)
