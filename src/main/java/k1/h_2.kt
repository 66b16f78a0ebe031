package k1

/** A version [a].[b].[c]. */
class h_2(val a: Int, val b: Int, val c: Int)
